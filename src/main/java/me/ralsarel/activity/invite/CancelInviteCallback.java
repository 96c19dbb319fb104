/*
 * Handles the server reply to deleting an invitation. On failure it shows the exception. On
 * success it removes the invitation from the local pin, reloads the list and posts a cancellation
 * event on the event bus.
 */
package me.ralsarel.activity.invite;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import me.ralsarel.event.InvitationCancelledEvent;
import me.ralsarel.model.Invitation;

class CancelInviteCallback implements FunctionCallback<Object> {
    final InviteActivity activity;
    final Invitation invitation;

    CancelInviteCallback(InviteActivity inviteActivity, Invitation invitation) {
        activity = inviteActivity;
        this.invitation = invitation;
    }

    @Override
    public void done(Object result, ParseException ex) {
        activity.hideLoading();

        if (ex != null) {
            activity.showException(ex);
        } else {
            // A failure to unpin is only printed, so the list refresh and the event still happen.
            try {
                String pin = Invitation.getInvitePin();
                invitation.unpin(pin);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            activity.refreshInvitations(true);
            de.greenrobot.event.EventBus.getDefault().post(new InvitationCancelledEvent());
        }
    }
}
