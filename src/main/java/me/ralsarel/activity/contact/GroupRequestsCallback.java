package me.ralsarel.activity.contact;

import java.util.List;

import de.greenrobot.event.EventBus;
import me.ralsarel.event.InvitationsLoadedEvent;
import me.ralsarel.model.Invitation;
import me.ralsarel.util.Callback;

/**
 * The result must be a List of Invitation, or null; anything else fails the cast.
 */
class GroupRequestsCallback extends Callback {
    final ContactListFragment2 fragment;

    GroupRequestsCallback(ContactListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        List<Invitation> r = (List)result;
        // Cleared before adding, so a null or empty result removes requests that are no longer
        // pending.
        fragment.groupRequests.clear();
        if (r != null && r.size() > 0) {
            fragment.groupRequests.addAll(r);
        }
        // the request adapter only exists outside group selection
        if (fragment.groupAdapter != null) {
            fragment.groupAdapter.notifyDataSetChanged();
        }
        fragment.refreshViews();

        // Posted after the views are refreshed, carrying the fragment's request list.
        EventBus.getDefault().post(new InvitationsLoadedEvent(fragment.groupRequests));
    }

    @Override
    public void onTextResult(String text) {

    }
}
