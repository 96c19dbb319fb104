/*
 * Provides the intro pages, one per drawable in images, pairing each with the title at the same
 * index and creating each page only once.
 */
package me.ralsarel.activity.intro;

import android.app.Fragment;
import android.app.FragmentManager;

import me.ralsarel.R;
import me.ralsarel.widget.FragmentSwitchAdapter;

public class IntroPagerAdapter extends FragmentSwitchAdapter {

    private int[] images = {
            R.drawable.logo0,
            R.drawable.logo1,
            R.drawable.logo2,
            R.drawable.logo3
    };

    private int[] titles = {
            R.string.intro_0,
            R.string.intro_2,
            R.string.intro_3,
            R.string.intro_1
    };
    /**
     * This initializer calls getCount(), which reads images.length, so images must stay declared above
     * this field or it throws a NullPointerException.
     */
    private IntroPageFragment[] pages = new IntroPageFragment[getCount()];

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are cached by position, so repeated requests return the same fragment; position
        // must be below getCount.
        IntroPageFragment page = pages[position];
        if (page == null) {
            page = IntroPageFragment.newInstance(images[position], titles[position]);
            pages[position] = page;
        }
        return page;
    }

    @Override
    public int getCount() {
        // The page count follows images, so titles needs at least as many entries for getItem not
        // to fail.
        return images.length;
    }

}
