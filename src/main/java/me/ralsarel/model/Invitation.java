/*
 * Parse-backed invitation record between two users, with static operations around it. Sending,
 * responding and deleting go through named cloud functions with string parameters. Fetching builds
 * a query for pending invitations sent to the current user, sent by them, or both, and hands the
 * results to InvitationFindCallback. When both directions are fetched from the server, that
 * callback caches the combined list under a per-user pin, which a local fetch later reads.
 */
package me.ralsarel.model;

import com.parse.FunctionCallback;
import com.parse.ParseClassName;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ralsarel.util.Callback;
import me.ralsarel.util.EmailValidator;

@ParseClassName("Invitation")
public class Invitation extends ParseObject {

    /**
     * Pin name scoped to the current user: the user's objectId followed by _INVITE_PIN, so a
     * logged-in user is required.
     */
    public static String getInvitePin() {
        String userId = ParseUser.getCurrentUser().getObjectId();
        return userId + "_INVITE_PIN";
    }

    public ParseUser getFrom() {
        return getParseUser("from");
    }

    public ParseUser getTo() {
        return getParseUser("to");
    }

    public static void sendInvitation(String emailOrNickName, FunctionCallback cb) {
        HashMap<String, String> params = new HashMap<>();
        // The input goes out under "email" when it passes EmailValidator, and under "nickName"
        // otherwise.
        if (EmailValidator.isEmail(emailOrNickName)) {
            params.put("email", emailOrNickName);
        } else {
            params.put("nickName", emailOrNickName);
        }
        ParseCloud.callFunctionInBackground("invite", params, cb);
    }

    public static void respondToInvitation(String action, String invitationId, FunctionCallback cb) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("invitationId", invitationId);
        ParseCloud.callFunctionInBackground("responseToInvitation", params, cb);
    }

    public static void fetchInvitations(boolean local, Boolean received, Callback cb) {
        ParseQuery<Invitation> toQ = ParseQuery.getQuery(Invitation.class);
        toQ.whereEqualTo("to", ParseUser.getCurrentUser());

        ParseQuery<Invitation> fromQ = ParseQuery.getQuery(Invitation.class);
        fromQ.whereEqualTo("from", ParseUser.getCurrentUser());

        ParseQuery<Invitation> mainQ;

        // Here received picks the direction. True means invitations addressed to the current user,
        // false means those sent by them, and null means both.
        if (received != null)
        {
            mainQ = received ? toQ : fromQ;
        }
        else
        {
            List<ParseQuery<Invitation>> queries = new ArrayList<>();
            queries.add(fromQ);
            queries.add(toQ);

            mainQ = ParseQuery.or(queries);
        }

        mainQ.include("from");
        mainQ.include("to");
        mainQ.orderByDescending("createdAt");
        // Only pending invitations are returned: those neither accepted nor denied.
        mainQ.whereEqualTo("accepted", false);
        mainQ.whereEqualTo("denied", false);

        // A local fetch reads only the pinned cache, which InvitationFindCallback fills only after
        // a remote fetch with received null.
        if (local) {
            mainQ.fromPin(getInvitePin());
        }

        mainQ.findInBackground(new InvitationFindCallback(cb, local, received));
    }

    public static void deleteInvitation(Invitation invitation, FunctionCallback<Object> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The invitation is identified to the "deleteInvitation" cloud function by its object id
        // alone.
        params.put("invitationId", invitation.getObjectId());
        ParseCloud.callFunctionInBackground("deleteInvitation", params, callback);
    }

}
