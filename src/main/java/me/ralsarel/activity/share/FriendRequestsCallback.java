package me.ralsarel.activity.share;

import java.util.List;

import me.ralsarel.event.InvitationsLoadedEvent;
import me.ralsarel.model.Invitation;
import me.ralsarel.util.Callback;

/**
 * Replaces friendRequests with the fetched list; a null or empty result clears it. It then
 * refreshes the UI and publishes an InvitationsLoadedEvent carrying the requests.
 */
class FriendRequestsCallback extends Callback {

    final ShareFragment owner;

    FriendRequestsCallback(ShareFragment shareFragment) {
        owner = shareFragment;
    }

    @Override
    public void onResult(Object result) {

        List<Invitation> list = (List<Invitation>) result;
        owner.friendRequests.clear();
        if (list != null && list.size() > 0) {
            owner.friendRequests.addAll(list);
        }

        owner.updateUi();
        de.greenrobot.event.EventBus.getDefault().post(new InvitationsLoadedEvent(owner.friendRequests));
    }

    @Override
    public void onTextResult(String text) {

    }
}
