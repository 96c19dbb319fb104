/*
 * Binds invitation rows: accept and deny buttons for invitations the current user received, and a
 * delete button for ones they sent. Every button click goes to a single RequestActionListener.
 * bindRequestView is static so FriendListAdapter can reuse it with its own listener maps. Each map
 * caches one click handler per invitation object id, so rebinding a recycled row reuses the same
 * handler object.
 */
package me.ralsarel.activity.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseUser;

import java.util.HashMap;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.share.GroupAdapter;
import me.ralsarel.activity.share.NicknameUtils;
import me.ralsarel.model.Invitation;

public class RequestAdapter extends BaseAdapter {
	private List<Invitation> requests;
	private Context context;
	private RequestActionListener listener;

	/**
	 * Handler caches owned by this adapter and keyed by invitation object id. Nothing here removes
	 * entries, so the maps grow with the number of distinct invitations shown.
	 */
	private HashMap<String, View.OnClickListener> acceptListeners = new HashMap<>();
	private HashMap<String, View.OnClickListener> denyListeners = new HashMap<>();
	private HashMap<String, View.OnClickListener> deleteListeners = new HashMap<>();

	public RequestAdapter(Context context, RequestActionListener listener, List<Invitation> requests) {
		this.context = context;
		this.listener = listener;
		this.requests = requests;
	}

	@Override
	public int getCount() {
		return requests.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Invitation request = requests.get(position);
		return bindRequestView(context, request, convertView, listener, acceptListeners, denyListeners, deleteListeners);
	}

	public static View bindRequestView(Context context, Invitation request, View convertView, RequestActionListener listener, HashMap<String, View.OnClickListener> acceptListeners, HashMap<String, View.OnClickListener> denyListeners, HashMap<String, View.OnClickListener> deleteListeners) {
		View view;
		RequestViewHolder holder;

		// A recycled view is reused only if its tag is a RequestViewHolder, because a mixed list
		// such as FriendListAdapter's may hand over a user or group row.
		if (convertView != null && convertView.getTag() instanceof RequestViewHolder) {
			view = convertView;
			holder = (RequestViewHolder) view.getTag();

		} else {
			view = View.inflate(context, R.layout.list_item_request, null);
			holder = new RequestViewHolder();

			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.acceptButton = (Button) view.findViewById(R.id.acceptButton);
			holder.denyButton = (Button) view.findViewById(R.id.denyButton);
			holder.deleteButton = (Button) view.findViewById(R.id.deleteButton);
			holder.initialsView = (TextView) view.findViewById(R.id.initials);
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
			holder.statusView = (TextView) view.findViewById(R.id.status);

			view.setTag(holder);
		}

		// True when the current Parse user created the invitation; this chooses between the sent
		// and received layouts below.
		boolean sent = request.getFrom().hasSameId(ParseUser.getCurrentUser());
		String requestId = request.getObjectId();

		// A cached handler stays bound to the invitation object it was created with. A later
		// Invitation object with the same id keeps reporting the first object.
		View.OnClickListener acceptListener = acceptListeners.get(requestId);

		if (acceptListener == null) {
			acceptListener = new AcceptClickListener(listener, request);
			acceptListeners.put(requestId, acceptListener);
		}

		holder.acceptButton.setOnClickListener(acceptListener);

		View.OnClickListener denyListener = denyListeners.get(requestId);

		if (denyListener == null) {
			denyListener = new DenyClickListener(listener, request);
			denyListeners.put(requestId, denyListener);
		}

		holder.denyButton.setOnClickListener(denyListener);

		View.OnClickListener deleteListener = deleteListeners.get(requestId);

		if (deleteListener == null) {
			deleteListener = new DeleteClickListener(listener, request);
			deleteListeners.put(requestId, deleteListener);
		}

		holder.deleteButton.setOnClickListener(deleteListener);

		String name;

		// Sent shows only delete and the recipient's name; received shows accept and deny and the
		// sender's name. All three visibilities are set on every bind because the row may be
		// recycled from the other case.
		if (sent) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.acceptButton.setVisibility(View.GONE);
			holder.denyButton.setVisibility(View.GONE);
			holder.statusView.setText("Invitation sent");

			name = NicknameUtils.getDisplayName(request.getTo());
		} else {
			holder.deleteButton.setVisibility(View.GONE);
			holder.acceptButton.setVisibility(View.VISIBLE);
			holder.denyButton.setVisibility(View.VISIBLE);
			holder.statusView.setText("Invitation received");

			name = NicknameUtils.getDisplayName(request.getFrom());
		}

		holder.nameView.setText(name);

		// The avatar color always comes from the sender, even on a sent invitation where the name
		// shown is the recipient's.
		String color = "#" + request.getFrom().getString("color");

		GroupAdapter.setAvatar(holder.initialsView, holder.avatarView, name, color);

		return view;
	}

}
