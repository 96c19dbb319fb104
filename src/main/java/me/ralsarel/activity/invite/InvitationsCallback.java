/*
 * Applies a fetched invitation list to InviteActivity. It stores the list, rebuilds
 * registeredUsers from each invitation's recipient, refreshes the adapter and shows or hides the
 * empty view. An error only stops the refresh spinner.
 */
package me.ralsarel.activity.invite;

import android.view.View;

import java.util.List;

import me.ralsarel.model.Invitation;
import me.ralsarel.util.Callback;

class InvitationsCallback extends Callback {
    final InviteActivity activity;

    InvitationsCallback(InviteActivity inviteActivity) {
        activity = inviteActivity;
    }

    @Override
    public void onResult(Object result) {
        // Skips every update while the activity's views are not set up.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
            activity.invitations = (List<Invitation>) result;
            if (activity.invitations != null) {
                // Cleared before refilling so repeated refreshes do not add duplicates;
                // invitationAdapter was built on this same list object.
                activity.registeredUsers.clear();
                for (Invitation invitation : activity.invitations) {
                    activity.registeredUsers.add(invitation.getTo());
                }

                activity.invitationAdapter.notifyDataSetChanged();
                if (activity.registeredUsers.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onTextResult(String errorMessage) {
        activity.refreshLayout.setRefreshing(false);
    }
}
