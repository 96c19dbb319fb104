/*
 * Handles the name typed into the invite dialog. An entry that fails isValidNickname reopens the
 * dialog, and a name already among the user's friends shows an alert. Any other entry shows a
 * loading indicator and sends an invitation whose reply goes to ShareFunctionCallback.
 */
package me.ralsarel.activity.share;

import me.ralsarel.R;
import me.ralsarel.model.Contact;
import me.ralsarel.model.Invitation;
import me.ralsarel.util.Callback;
import me.ralsarel.util.EmailValidator;

class InviteCallback extends Callback {

    final ShareFragment owner;

    InviteCallback(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void onResult(Object result) {

        String name = (String) result;
        if (!NicknameUtils.isValidNickname(name)) {
            owner.inviteFriend();
        } else {
            // An email is looked up as the second argument with null first; any other name goes
            // first with null second.
            boolean hasFriend = Contact.hasFriend(EmailValidator.isEmail(name) ? null : name, EmailValidator.isEmail(name) ? name : null);
            if (hasFriend) {
                String message = owner.getString(R.string.already_asked_friend, name);
                owner.activity.showAlertMessage(message,
                        owner.getString(R.string.already_friend));
            } else {
                owner.activity.showLoadingRes(R.string.send_request_loading);
                Invitation.sendInvitation(name,
                        new ShareFunctionCallback(this, name));
            }
        }
    }

    @Override
    public void onTextResult(String text) {

    }
}
