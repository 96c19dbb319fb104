/*
 * Receives the results of Invitation.fetchInvitations, refreshes the per-user invitation pin after
 * a remote fetch of both directions, and forwards either the list or the error message to the
 * listener.
 */
package me.ralsarel.model;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

import me.ralsarel.util.Callback;
import me.ralsarel.util.Logger;

final class InvitationFindCallback implements FindCallback<Invitation> {

    final Callback listener;
    final boolean fromPin;
    final Boolean received;

    InvitationFindCallback(Callback listener, boolean fromPin, Boolean received) {
        this.listener = listener;
        this.fromPin = fromPin;
        this.received = received;
    }

    @Override
    public void done(List<Invitation> list, ParseException e) {
        // On failure the listener gets the error text through onTextResult, the text is logged,
        // and the pin is left untouched.
        if (e != null) {
            if (listener != null) {
                listener.onTextResult(e.getMessage());
            }
            Logger.log(e.getMessage());
        }
        else {

            try {
                // when it's from local, no need to do it again.
                // only the combined (both directions) list is cached in the pin.
                if (!fromPin && received == null) {
                    String pinId = Invitation.getInvitePin();
                    // Unpinning first replaces the cache wholesale, so invitations the server no
                    // longer returns drop out of it.
                    ParseObject.unpinAll(pinId);
                    ParseObject.pinAll(pinId, list);
                }

                if (listener != null) {
                    listener.onResult(list);
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
    }
}
