package me.ralsarel.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps one fragment per item id and detaches, rather than removes, fragments that leave, so they
 * can be reattached by tag. All changes go into one transaction that finishUpdate(ViewGroup) commits.
 */
public abstract class FragmentSwitchAdapter extends PagerAdapter
{
    private final FragmentManager fragmentManager;
    /**
     * Opened by the first add, attach or detach and closed by finishUpdate(ViewGroup). Null means nothing is
     * pending.
     */
    private FragmentTransaction currentTransaction = null;
    /**
     * The only fragment whose menu and user-visible hint are on; every other fragment has them
     * off.
     */
    private Fragment currentFragment = null;

    public FragmentSwitchAdapter(FragmentManager fm)
    {
        fragmentManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container)
    {
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    /**
     * Return a unique identifier for the item at the given position.
     * <p/>
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getFragmentId(int position)
    {
        // The position doubles as the id, so tags stay stable only while item order does.
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        if (currentTransaction == null)
        {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getFragmentId(position);

        // Do we already have this fragment?
        String name = makeFragmentTag(container.getId(), itemId);
        // The tag lookup finds a fragment detached earlier, so it is reattached instead of created
        // a second time.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null)
        {
            currentTransaction.attach(fragment);
        }
        else
        {
            fragment = getItem(position);
            currentTransaction.add(container.getId(),
                    fragment,
                    makeFragmentTag(container.getId(), itemId));
        }

        // New or reattached fragments start with menu and hint off until setPrimaryItem(ViewGroup, int, Object)
        // makes one current.
        if (fragment != currentFragment)
        {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        if (currentTransaction == null)
        {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Detach keeps the fragment in the manager under its tag, so a later instantiateItem(ViewGroup, int) can
        // find and reattach it.
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment)
        {
            if (currentFragment != null)
            {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null)
            {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container)
    {
        if (currentTransaction != null)
        {
            // Committing with state loss allowed lets this run after state is saved. Executing
            // pending transactions makes the changes take effect before this returns.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState()
    {
        // No state is saved, and restoreState(Parcelable, ClassLoader) ignores whatever it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {

    }

    private static String makeFragmentTag(int viewId, long id)
    {
        // Example: container id 5 and item id 2 give "android:switcher:5:2". Two adapters on one
        // container with the same ids would share fragments.
        return "android:switcher:" + viewId + ":" + id;
    }
}
