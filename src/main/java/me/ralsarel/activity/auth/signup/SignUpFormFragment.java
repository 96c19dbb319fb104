/*
 * First sign-up page: collects email and password, validates them and, when valid, stores both in
 * the hosting SignUpActivity and moves its pager to the password page. The email field suggests
 * addresses from EmailContacts.getAccountEmails, the terms and privacy texts become tappable
 * links, and the next button triggers submitForm through NextClickListener.
 */
package me.ralsarel.activity.auth.signup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.ralsarel.R;
import me.ralsarel.activity.contact.EmailContacts;
import me.ralsarel.util.EmailValidator;
import me.ralsarel.util.ScreenUtil;

public class SignUpFormFragment extends Fragment {

    private SignUpActivity activity;
    private AutoCompleteTextView emailField;
    private EditText passwordField;
    private TextView termsLink;
    private TextView privacyLink;
    private View container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_signup_form, null);
        emailField = (AutoCompleteTextView) root.findViewById(R.id.email);

        this.container = root.findViewById(R.id.signup_container);

        passwordField = (EditText) root.findViewById(R.id.password);

        termsLink = (TextView) root.findViewById(R.id.toc_link);
        // LinkMovementMethod lets link spans in the text respond to taps.
        termsLink.setMovementMethod(LinkMovementMethod.getInstance());

        privacyLink = (TextView) root.findViewById(R.id.privacy_policy_link);
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());

        Button nextButton = (Button) root.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new NextClickListener(this));

        ScreenUtil.watchKeyboardHeight(getActivity(), this.container);

        // Set before the view is returned, so it is ready before any tap reaches submitForm.
        activity = (SignUpActivity) getActivity();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, EmailContacts.getAccountEmails());
        emailField.setAdapter(adapter);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Checks run in order and only the first failure is reported: empty email, malformed email,
     * empty password, then a length under six characters.
     */
    private boolean validateInput() {
        boolean valid = false;

        if (TextUtils.isEmpty(emailField.getText())) {
            activity.showError(R.string.account_empty_email);
        } else if (!EmailValidator.isValid(emailField.getText())) {
            activity.showError(R.string.account_invalid_email);
        } else if (TextUtils.isEmpty(passwordField.getText())) {
            activity.showError(R.string.account_empty_password);
        } else if (passwordField.getText().length() < 6) {
            activity.showError(R.string.account_short_password);
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Page 1 is PasswordFragment, which later reads these values back through getEmail and
     * getPassword.
     */
    void submitForm() {
        if (validateInput()) {
            activity.setEmail(emailField.getText().toString());
            activity.setPassword(passwordField.getText().toString());
            activity.getPager().setCurrentItem(1);
        }
    }
}
