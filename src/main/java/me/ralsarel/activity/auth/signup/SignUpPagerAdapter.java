/*
 * Supplies the two sign-up pages: position 0 is the form and every other position the password
 * page, each fragment created once on first request and reused.
 */
package me.ralsarel.activity.auth.signup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SignUpPagerAdapter extends FragmentPagerAdapter {

    SignUpFormFragment formFragment;
    PasswordFragment passwordFragment;

    public SignUpPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public SignUpFormFragment getFormFragment() {
        if (formFragment == null) {
            formFragment = new SignUpFormFragment();
        }
        return formFragment;
    }

    public PasswordFragment getPasswordFragment() {
        if (passwordFragment == null) {
            passwordFragment = new PasswordFragment();
        }
        return passwordFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 maps to the password page; getCount keeps positions to 0 and
        // 1.
        return (position == 0) ? getFormFragment() : getPasswordFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
