/*
 * Lets a signed-in user set a new password. The save button's listener calls changePassword, which
 * checks the three fields on the UI thread and, when all pass, disables the button and starts
 * ChangePasswordTask. The task reports back through onPasswordChanged, which re-enables the button
 * and shows either the error or an alert whose button finishes the screen.
 */
package me.ralsarel.activity.auth;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.model.AccountManager;

/**
 * Checks the old password against the session's, then re-encrypts the keys under the new one
 * off the UI thread (ChangePasswordTask).
 */
public class ChangePasswordActivity extends BaseActivity {

    EditText oldPasswordField;
    EditText newPasswordField;
    EditText confirmField;
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        oldPasswordField = (EditText) findViewById(R.id.change_password_old);
        newPasswordField = (EditText) findViewById(R.id.change_password_new);
        confirmField = (EditText) findViewById(R.id.change_password_confirm);
        saveButton = (Button) findViewById(R.id.change_password_save);
        saveButton.setOnClickListener(new ChangePasswordSaveListener(this));
    }

    /**
     * Checks run in order and only the first failure is shown.
     */
    final void changePassword() {
        String oldPassword = oldPasswordField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        // The compare is exact, so an old password typed with an extra space fails.
        if (!oldPassword.equals(AccountManager.getPassword())) {
            showError(R.string.change_password_wrong_old);
        } else if (newPassword.length() < 6) {
            showError(R.string.account_short_password);
        } else if (!newPassword.equals(confirmField.getText().toString())) {
            showError(R.string.passwords_mismatch);
        } else if (isNetworkAvailable()) {
            showLoadingRes(R.string.saving);
            // Disabled so a second tap cannot start another task; onPasswordChanged re-enables it
            // after either outcome.
            saveButton.setEnabled(false);
            new ChangePasswordTask(this, newPassword).execute();
        }
    }

    final void onPasswordChanged(Exception error) {
        saveButton.setEnabled(true);
        if (error != null) {
            showException(error);
        } else {
            // The alert's button goes to FinishClickListener, so confirming it closes this screen.
            showAlertWithListener(R.string.change_password_done, R.string.message,
                    new FinishClickListener(this));
        }
    }
}
