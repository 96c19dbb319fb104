/*
 * onCreate works in a fixed order. Push data on the intent is stored and announced first, so this
 * happens on both paths, and then the session check may jump to HomeActivity before any layout
 * exists. Only when the screen stays does it inflate the intro pager, wire the two buttons to
 * openSignIn and openSignUp, and register on the EventBus. SignUpFinishedEvent, posted by the code
 * screen, is the one event it handles, and it finishes the screen.
 */
package me.ralsarel.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.parse.ParseUser;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.auth.signup.SignUpActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.activity.intro.IntroPagerAdapter;
import me.ralsarel.event.PushReceivedEvent;
import me.ralsarel.event.SignUpFinishedEvent;
import me.ralsarel.model.AccountManager;
import me.ralsarel.receiver.RalsarelParsePushReceiver;

/**
 * Launcher. Pushes, notifications and logout land here too. A signed-in user whose password is
 * remembered goes straight home; anyone else sees the intro pages with sign-in and sign-up.
 */
public class SplashActivity extends BaseActivity {

    ViewPager introPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A notification's data rides under me.ralsarel.data; Home routes it (new message, invite).
        Bundle pushBundle = getIntent().getBundleExtra("me.ralsarel.data");
        if (pushBundle != null) {
            RalsarelParsePushReceiver.setPushBundle(pushBundle);
            // The bundle is stored in RalsarelParsePushReceiver before the event is posted, so
            // anything reacting to the event finds it already set.
            EventBus.getDefault().post(new PushReceivedEvent());
        }

        String password = AccountManager.getPassword();
        // Both are needed: a session without a password, or a password without a session, shows
        // the intro.
        if (ParseUser.getCurrentUser() != null && password != null) {
            openHome(password);
            // Returning here skips setContentView and the EventBus registration, so only the intro
            // path is registered.
            return;
        }

        setContentView(R.layout.activity_splash);
        introPager = (ViewPager) findViewById(R.id.intro_pager);
        introPager.setAdapter(new IntroPagerAdapter(getFragmentManager()));

        Button signInButton = (Button) findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new SignInClickListener(this));
        Button signUpButton = (Button) findViewById(R.id.sign_up_button);
        signUpButton.setOnClickListener(new SignUpClickListener(this));

        EventBus.getDefault().register(this);
    }

    final void openHome(String password) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("password", password);
        startActivity(intent);
        finish();
    }

    final void openSignIn() {
        // The splash is not finished, so Back from sign-in returns to the intro.
        startActivity(new Intent(this, SignInActivity.class));
    }

    final void openSignUp() {
        // The splash stays under sign-up until SignUpFinishedEvent finishes it.
        startActivity(new Intent(this, SignUpActivity.class));
    }

    /**
     * Sign-up goes on to the auto-lock choice and home, so the intro closes.
     */
    public void onEventMainThread(SignUpFinishedEvent event) {
        finish();
    }
}
