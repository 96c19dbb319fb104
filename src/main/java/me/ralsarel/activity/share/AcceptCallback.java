/*
 * Handles the reply to an invitation cloud call. It hides the loading indicator, then either shows
 * the error or refreshes the share lists, and for the "accept" action only it also opens a chat
 * with the sender.
 */
package me.ralsarel.activity.share;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import me.ralsarel.model.Invitation;

class AcceptCallback implements FunctionCallback<Object> {
    final ShareFragment screen;
    final String action;
    final Invitation invitation;

    AcceptCallback(ShareFragment screen,
            String action, Invitation invitation) {
        this.screen = screen;
        this.action = action;
        this.invitation = invitation;
    }

    @Override
    public void done(Object response, ParseException e) {
        screen.activity.hideLoading();

        if (e != null) {
            screen.activity.showException(e);
        } else {
            screen.refresh(false);
            screen.syncRequests(false);
            // A null action is allowed here and opens no chat.
            if ("accept".equals(action)) {
                screen.openChat(invitation.getFrom(), null,
                        false);
            }
        }
    }
}
