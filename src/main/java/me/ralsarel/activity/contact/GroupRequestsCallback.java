/*
 * Replaces the fragment's cached requests with a freshly loaded list, refreshes the views showing
 * them, and posts that list on the default EventBus.
 */
package me.ralsarel.activity.contact;

import java.util.List;

import de.greenrobot.event.EventBus;
import me.ralsarel.event.InvitationsLoadedEvent;
import me.ralsarel.model.Invitation;
import me.ralsarel.util.Callback;

class GroupRequestsCallback extends Callback {
    final FriendListFragment fragment;

    GroupRequestsCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        List<Invitation> requests = (List)result;
        // Clearing first means a null or empty result leaves no stale requests behind.
        fragment.groupRequests.clear();
        if (requests != null && requests.size() > 0) {
            fragment.groupRequests.addAll(requests);
        }
        // the request adapter only exists outside group selection
        if (fragment.requestAdapter != null) {
            fragment.requestAdapter.notifyDataSetChanged();
        }
        fragment.refreshViews();

        EventBus.getDefault().post(new InvitationsLoadedEvent(fragment.groupRequests));
    }

    @Override
    public void onTextResult(String text) {

    }
}
