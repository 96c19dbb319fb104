/*
 * Checks text entered in the invite prompt, then reprompts, reports an existing contact, or sends
 * an invitation under a loading dialog that EmailInviteCallback hides when the reply comes.
 */
package me.ralsarel.activity.contact;

import me.ralsarel.R;
import me.ralsarel.activity.share.NicknameUtils;
import me.ralsarel.model.Contact;
import me.ralsarel.model.Invitation;
import me.ralsarel.util.Callback;
import me.ralsarel.util.EmailValidator;

class EmailCheckCallback extends Callback {
    final FriendListFragment fragment;

    EmailCheckCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        String contactEmail = (String)result;
        // Text failing the nickname check reopens the prompt; otherwise hasFriend gets it as the
        // email argument when it is an email, or as the first argument when not.
        if (!NicknameUtils.isValidNickname(contactEmail)) {
            fragment.showEmailInput();
        } else {
            // addresses that are already contacts only get a notice
            if (Contact.hasFriend(EmailValidator.isEmail(contactEmail) ? null : contactEmail, EmailValidator.isEmail(contactEmail) ? contactEmail : null)) {
                String message = fragment.getString(R.string.ubx_msg_already_in_contact, contactEmail);
                fragment.activity.showAlertMessage(message ,fragment.getString(R.string.ubx_lable_invite));
            } else {
                // The dialog stays up until EmailInviteCallback gets the server reply.
                fragment.activity.showLoadingRes(R.string.ubx_loading_invitation);
                Invitation.sendInvitation(contactEmail, new EmailInviteCallback(this, contactEmail));
            }
        }
    }

    @Override
    public void onTextResult(String text) {

    }
}
