package me.ralsarel.activity.share;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import me.ralsarel.R;
import me.ralsarel.util.EmailValidator;

/**
 * Handles the reply to an invite call. If the activity is gone, nothing runs, including hiding the
 * loading indicator.
 */
class ShareFunctionCallback implements FunctionCallback<Object> {
    final InviteCallback holder;
    final String action;

    ShareFunctionCallback(InviteCallback holder, String action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void done(Object response, ParseException e) {
        if (holder.owner.activity != null) {
            holder.owner.activity.hideLoading();

            if (e == null) {
                holder.owner.refresh(false);
                holder.owner.activity.showAlert(R.string.invitation_sent_success,
                        R.string.thanks);
            } else {
                // On failure, an action that is a valid email with no account (user_not_found)
                // gets an invitation e-mail instead of the error.
                if (EmailValidator.isValid(action) && "user_not_found".equals(e.getMessage())) {
                    holder.owner.inviteByEmail(action);
                } else {
                    holder.owner.activity.showException(e);
                }
            }
        }
    }
}
