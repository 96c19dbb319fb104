/*
 * Handles the result of sending an invitation. An error whose message is exactly
 * invitation_existed is reported as a resent invitation, and any other error falls back to an
 * email invite to the same address. Success shows a confirmation, clears the input, fetches the
 * invitations again without the cache and posts an event.
 */
package me.ralsarel.activity.invite;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import me.ralsarel.R;
import me.ralsarel.event.InvitationSentEvent;

class InviteSendCallback implements FunctionCallback<Object> {
    final InviteActivity activity;
    final String email;

    InviteSendCallback(InviteActivity inviteActivity, String email) {
        activity = inviteActivity;
        this.email = email;
    }

    @Override
    public void done(Object result, ParseException ex) {
        activity.hideLoading();
        if (ex != null) {
            if ("invitation_existed".equals(ex.getMessage())) {
                activity.showAlert(R.string.confirm_invitation_resent, R.string.title_confirm);
            } else {
                activity.sendEmailInvite(email);
            }
        } else {
            activity.showAlert(R.string.invitation_sent_success, R.string.title_confirm);
            activity.emailInput.setText("");
            activity.refreshInvitations(false);
            de.greenrobot.event.EventBus.getDefault().post(new InvitationSentEvent());
        }
    }
}
