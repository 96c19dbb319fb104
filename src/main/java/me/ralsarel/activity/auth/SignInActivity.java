/*
 * Runs the sign-in form. signIn checks the e-mail and password, then either looks up the account's
 * salt through SaltCallback or goes straight to logIn when the stored salt belongs to the same
 * e-mail. logIn hashes the password and calls AccountManager.logIn with SignInCallback, which
 * routes to onSignedIn or onSignInFailed. The email, password and passwordHash fields are state
 * set by signIn and logIn and read later by the callbacks, UnlockKeysTask and the outgoing
 * intents.
 */
package me.ralsarel.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.parse.ParseUser;

import java.util.Locale;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.crypto.CryptoUtils;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.EmailValidator;
import me.ralsarel.util.Prefs;

/**
 * Signs in from scratch (showHome, the default: then home) or unlocks after the auto-lock
 * (showHome false: back to the screen that locked). Both log in with the password's bcrypt hash.
 */
public class SignInActivity extends BaseActivity {

    EditText emailField;
    EditText passwordField;
    Button signInButton;
    /**
     * Also decides whether the e-mail field stays editable and what Back does.
     */
    boolean showHome;
    String email;
    /**
     * Kept after signIn because onSignedIn passes it to HomeActivity and UnlockKeysTask reads it.
     */
    String password;
    String passwordHash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        showHome = getIntent().getBooleanExtra("showHome", true);
        emailField = (EditText) findViewById(R.id.sign_in_email);
        passwordField = (EditText) findViewById(R.id.sign_in_password);
        signInButton = (Button) findViewById(R.id.sign_in_submit);
        signInButton.setOnClickListener(new SignInSubmitListener(this));

        // Unlocking is for the signed-in account only.
        String currentEmail = Prefs.getCurrentUserEmail();
        // With no stored e-mail the field starts empty and stays editable in both modes.
        if (currentEmail != null) {
            emailField.setText(currentEmail);
            emailField.setEnabled(showHome);
        }
    }

    @Override
    public void onBackPressed() {
        // The lock cannot be dismissed: Back leaves the app instead.
        if (showHome) {
            super.onBackPressed();
        } else {
            // moveTaskToBack(true) sends the whole task to the background without finishing this
            // screen, so the lock is still there on return.
            moveTaskToBack(true);
        }
    }

    /**
     * Checks run in order and only the first failure is shown.
     */
    final void signIn() {
        email = emailField.getText().toString().trim().toLowerCase(Locale.US);
        // The password is not trimmed; leading or trailing spaces are part of it.
        password = passwordField.getText().toString();
        if (TextUtils.isEmpty(email)) {
            showError(R.string.account_empty_email);
        } else if (!EmailValidator.isValid(email)) {
            showError(R.string.account_invalid_email);
        } else if (TextUtils.isEmpty(password)) {
            showError(R.string.account_empty_password);
        } else if (isNetworkAvailable()) {
            showLoadingRes(R.string.sign_in_loading);
            // Re-enabled only by onSignInFailed; on success the screen finishes instead.
            signInButton.setEnabled(false);
            if (Prefs.getString("BCRYPT_SALT") == null || !email.equals(Prefs.getString("BCRYPT_SALT_EMAIL"))) {
                // After a log-out, on another device or for another e-mail than the stored salt's,
                // the hash's salt comes from the user's row.
                ParseUser.getQuery().whereEqualTo("username", email).getFirstInBackground(new SaltCallback(this));
            } else {
                logIn();
            }
        }
    }

    final void logIn() {
        // Reads the salt from Prefs, so either the lookup above or an earlier stored salt for this
        // e-mail must come first; the hash is kept for the code screen.
        passwordHash = CryptoUtils.hashPassword(password, Prefs.getString("BCRYPT_SALT"));
        // The null argument is the one-time code slot that SignUpCodeActivity fills with its
        // 4-digit code.
        AccountManager.logIn(email, password, passwordHash, null, new SignInCallback(this));
    }

    final void onSignedIn() {
        if (showHome) {
            hideLoading();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("password", password);
            // NEW_TASK with CLEAR_TASK removes every screen below home, so Back from home does not
            // return to sign-in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // The log-in cleared the key cache; the locked screen needs the keys back.
            new UnlockKeysTask(this).execute();
        }
    }

    final void onKeysUnlocked() {
        hideLoading();
        // RESULT_OK tells the screen that started the lock that it may go on.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * An account whose e-mail was never verified goes to the code screen; any other error is
     * shown.
     */
    final void onSignInFailed(String error) {
        signInButton.setEnabled(true);
        hideLoading();
        // The compare is exact against the text that SignInCallback or SaltCallback delivers.
        if ("account_not_verified".equals(error)) {
            Intent intent = new Intent(this, SignUpCodeActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("password", password);
            intent.putExtra("passwordHash", passwordHash);
            // This screen is not finished, so Back from the code screen returns to the filled
            // form.
            startActivity(intent);
        } else {
            // Wrapping the text in an Exception lets showException display it.
            showException(new Exception(error));
        }
    }
}
