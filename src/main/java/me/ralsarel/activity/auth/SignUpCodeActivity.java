/*
 * Reads email, password and passwordHash from the launching intent, shows the e-mail and waits for
 * a code. verifyCode checks the format and calls AccountManager.logIn with the code through
 * VerifyCallback, which then calls onVerified or onVerifyFailed. On success a SignUpFinishedEvent
 * is posted and SetAutoLockActivity opens with the password.
 */
package me.ralsarel.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.auth.signup.SetAutoLockActivity;
import me.ralsarel.event.SignUpFinishedEvent;
import me.ralsarel.model.AccountManager;

/**
 * Takes the 4-digit code e-mailed at sign-up and logs in with it as the one-time password; then
 * sign-up closes and the auto-lock choice follows.
 */
public class SignUpCodeActivity extends BaseActivity {

    EditText codeField;
    Button verifyButton;
    String email;
    String password;
    String passwordHash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_code);

        // SignInActivity.onSignInFailed is one sender and fills all three extras; any missing
        // extra is null here.
        email = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        passwordHash = getIntent().getStringExtra("passwordHash");

        TextView emailLabel = (TextView) findViewById(R.id.sign_up_code_email);
        emailLabel.setText(email);
        codeField = (EditText) findViewById(R.id.sign_up_code_input);
        verifyButton = (Button) findViewById(R.id.sign_up_code_verify);
        verifyButton.setOnClickListener(new VerifyClickListener(this));
    }

    final void verifyCode() {
        // Trimmed first, so " 1234 " passes, while "123" or "12a4" fail the four-digit pattern.
        String code = codeField.getText().toString().trim();
        if (!code.matches("[0-9]{4}")) {
            showError(R.string.invalid_verification_code);
        } else if (isNetworkAvailable()) {
            showLoadingRes(R.string.sign_in_loading);
            verifyButton.setEnabled(false);
            // The code goes in the slot that SignInActivity.logIn leaves null.
            AccountManager.logIn(email, password, passwordHash, code, new VerifyCallback(this));
        }
    }

    final void onVerified() {
        hideLoading();
        // Posted before the next screen opens; SplashActivity finishes on it, so the intro is not
        // left behind.
        EventBus.getDefault().post(new SignUpFinishedEvent());
        Intent intent = new Intent(this, SetAutoLockActivity.class);
        intent.putExtra("password", password);
        startActivity(intent);
        finish();
    }

    final void onVerifyFailed(String error) {
        // Re-enabled so another code can be tried; the values from the intent stay as they were.
        verifyButton.setEnabled(true);
        showException(new Exception(error));
    }
}
