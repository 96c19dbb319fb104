/*
 * Second sign-up page: the user confirms the password, and on success a background SignUpTask
 * creates the account. The hosting SignUpActivity supplies the email and password kept from the
 * form page and shows errors and loading messages. SignUpTask fills in passwordHash and a
 * lowercased email, then calls openSignUpCode, which passes all three to the code-entry screen.
 */
package me.ralsarel.activity.auth.signup;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import me.ralsarel.R;
import me.ralsarel.activity.auth.SignUpCodeActivity;
import me.ralsarel.util.EmailValidator;

public class PasswordFragment extends Fragment {

    EditText passwordField;
    Button helpButton;
    Button signUpButton;
    SignUpActivity activity;

    String email;
    String password;
    String passwordHash;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_signup_password, null);

        activity = (SignUpActivity) getActivity();
        passwordField = (EditText) root.findViewById(R.id.password_confirm);

        signUpButton = (Button) root.findViewById(R.id.sign_up_button);
        signUpButton.setOnClickListener(new PasswordSubmitListener(this));

        helpButton = (Button) root.findViewById(R.id.password_prompt);
        helpButton.setOnClickListener(new PasswordHelpListener(this));

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private boolean validatePassword() {
        boolean valid = false;
        // Empty input shows the mismatch error too; any other input must equal the password chosen
        // in submitPassword.
        String password = passwordField.getText().toString();

        if (TextUtils.isEmpty(password)) {
            activity.showError(R.string.passwords_mismatch);
        } else if (this.password == null || this.password.equals(password)) {
            valid = true;
        } else {
            activity.showError(R.string.passwords_mismatch);
        }

        return valid;
    }

    void showHelpDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.passwords_match)
                .setMessage(R.string.account_signup_help)
                .setNegativeButton(R.string.close, null)
                .show();
    }

    void submitPassword() {
        password = activity.getPassword();
        // When the form page was skipped because an email came with the intent, the activity holds
        // no password, so the typed text becomes the password and validation passes whenever it is
        // non-empty.
        if (password == null) password = passwordField.getText().toString();
        if (validatePassword()) {
            signUp();
        }
    }

    private void signUp() {
        email = activity.getEmail();
        if (!activity.isNetworkAvailable()) return;
        // A missing or invalid email goes through the activity's back handling, which returns to
        // the form page when the email was typed there.
        if (!TextUtils.isEmpty(email) && EmailValidator.isValid(email)) {
            activity.showLoadingMessage(getString(R.string.signups_signup));
            // Stays disabled until SignUpTask finishes, blocking a second submission meanwhile.
            signUpButton.setEnabled(false);
            new SignUpTask(this).execute();
        } else {
            activity.onBackPressed();
        }
    }

    final void openSignUpCode() {
        activity.hideLoading();
        Intent intent = new Intent(activity, SignUpCodeActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("passwordHash", passwordHash);
        startActivity(intent);
    }

}
