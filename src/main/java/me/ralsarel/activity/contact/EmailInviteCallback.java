package me.ralsarel.activity.contact;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import me.ralsarel.R;
import me.ralsarel.util.EmailValidator;

/**
 * Handles the server reply to an invitation and falls back to a direct invite email when the
 * address has no account (user_not_found).
 */
class EmailInviteCallback implements FunctionCallback<Object> {
    final EmailCheckCallback parent;
    final String email;

    EmailInviteCallback(EmailCheckCallback parent, String email) {
        this.parent = parent;
        this.email = email;
    }

    @Override
    public void done(Object o, ParseException e) {
        // A null activity means there is no screen left to update, so the reply is dropped.
        if (parent.fragment.activity == null) {
            return;
        }

        parent.fragment.activity.hideLoading();
        if (e == null) {
            parent.fragment.fetchGroupRequests(false);
            parent.fragment.activity.showAlert(R.string.ubx_msg_invite_send, R.string.ubx_lable_invite);
        } else if (EmailValidator.isValidEmail(email) && "user_not_found".equals(e.getMessage())) {
            parent.fragment.inviteByEmail(email);
        } else {
            parent.fragment.activity.showException(e);
        }
    }
}
