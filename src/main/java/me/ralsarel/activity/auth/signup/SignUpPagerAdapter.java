package me.ralsarel.activity.auth.signup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ap;

public class SignUpPagerAdapter extends ap {

    SignUpFormFragment formFragment;
    PasswordFragment passwordFragment;

    public SignUpPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * One instance per page is created on first request and reused afterwards.
     */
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

    /**
     * Position 0 gives the form. Every other position gives the password page.
     */
    @Override
    public Fragment a(int position) {
        return (position == 0) ? getFormFragment() : getPasswordFragment();
    }

    @Override
    public int b() {
        return 2;
    }
}
