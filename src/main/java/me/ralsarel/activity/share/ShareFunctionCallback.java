/*
 * Handles the reply to a share invitation made by name. On success the owner screen refreshes and
 * thanks the user; on failure the error is shown, unless an e-mail invitation can be sent instead.
 */
package me.ralsarel.activity.share;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import me.ralsarel.R;
import me.ralsarel.util.EmailValidator;

class ShareFunctionCallback implements FunctionCallback<Object> {
    final InviteCallback parent;
    final String name;

    ShareFunctionCallback(InviteCallback parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void done(Object response, ParseException e) {
        // If the owner has no activity, the whole reply is ignored, including hiding the loading
        // indicator.
        if (parent.owner.activity != null) {
            parent.owner.activity.hideLoading();

            if (e == null) {
                parent.owner.refresh(false);
                parent.owner.activity.showAlert(R.string.invitation_sent_success,
                        R.string.thanks);
            } else {
                // On failure, a name that is a valid email with no account (user_not_found)
                // gets an invitation e-mail instead of the error.
                if (EmailValidator.isValid(name) && "user_not_found".equals(e.getMessage())) {
                    // The same name string is used as the e-mail address.
                    parent.owner.inviteByEmail(name);
                } else {
                    parent.owner.activity.showException(e);
                }
            }
        }
    }
}
