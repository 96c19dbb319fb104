/*
 * Hosts the two-page sign-up flow in a pager that cannot be swiped, holding the email and password
 * the pages share. It starts on the password page when an email arrives in the intent, and closes
 * itself when a SignUpFinishedEvent is posted on the event bus.
 */
package me.ralsarel.activity.auth.signup;

import android.os.Bundle;
import android.text.TextUtils;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.event.SignUpFinishedEvent;
import me.ralsarel.widget.SwipableViewPager;

public class SignUpActivity extends BaseActivity {

    SwipableViewPager pager;
    private String email;
    private String password;
    private String initialEmail;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);

        pager = (SwipableViewPager) findViewById(R.id.signup_pager);
        initialEmail = getIntent().getStringExtra("email");
        email = initialEmail;

        // subscribe this activity to the event bus
        de.greenrobot.event.EventBus.getDefault().register(this);

        SignUpPagerAdapter adapter = new SignUpPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Pages change only through setCurrentItem, so the form's checks cannot be skipped by
        // swiping.
        pager.setPagingEnabled(false);
        if (!TextUtils.isEmpty(email)) {
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the password page returns to the form only when the user typed the email there;
        // with an email from the intent the form was never shown, so back leaves the activity.
        if (pager.getCurrentItem() == 1 && TextUtils.isEmpty(initialEmail)) {
            pager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        email = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value;
    }

    public SwipableViewPager getPager() {
        return pager;
    }

    /**
     * The event bus calls this on the main thread because of the onEventMainThread name; it relies
     * on the registration done in onCreate.
     */
    public void onEventMainThread(SignUpFinishedEvent event) {
        finish();
    }
}
