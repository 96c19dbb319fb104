/*
 * Shows a four-row menu and maps each tapped row position to an action: open preferences, share,
 * send a support email, or log out after confirmation. Taps go from HomeItemClickListener to
 * handleMenuItem. The logout path runs through a confirm dialog, LogoutClickListener, logout and
 * LogoutCallback, and that callback reads the activity field set in onCreateView.
 */
package me.ralsarel.activity.home;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.preference.PrefActivity;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.ShareUtils;

/**
 * Menu screen with preferences, sharing, support and logout entries
 */
public class HomeFragment extends Fragment {
    /**
     * Set in onCreateView. The share, support and logout actions and LogoutCallback all use it, so
     * the hosting activity must be a BaseActivity.
     */
    BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        activity = (BaseActivity)getActivity();

        ListView menuList = (ListView)rootView.findViewById(R.id.menuList);
        menuList.setAdapter(new HomeMenuAdapter(getActivity()));

        menuList.setOnItemClickListener(new HomeItemClickListener(this));

        return rootView;
    }

    /**
     * Positions follow the order of HomeMenuAdapter's label and icon arrays, so reordering one
     * means reordering both. Any position outside 0 to 3 does nothing.
     */
    final void handleMenuItem(int position) {
        switch(position) {
            case 0:
                openPreferences();
                break;
            case 1:
                ShareUtils.showShareDialog(activity);
                break;
            case 2:
                ShareUtils.sendSupportEmail(activity);
                break;
            case 3:
                showLogoutDialog();
                break;
        }
    }

    private void openPreferences() {
        Intent i = new Intent(getActivity(), PrefActivity.class);
        startActivity(i);
    }

    /** Logout confirm dialog */
    private void showLogoutDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_confirm)
                .setMessage(R.string.desc_logout)
                .setPositiveButton(R.string.confirm_yes, new LogoutClickListener(this))
                .setNegativeButton(R.string.confirm_no, null)
                .show();
    }

    /**
     * Shows the loading indicator first; LogoutCallback hides it on both success and error.
     */
    final void logout() {
        activity.showLoadingRes(R.string.destroy_label);
        AccountManager.logOut(new LogoutCallback(this));
    }
}
