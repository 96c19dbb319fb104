/*
 * Adapts a mixed list of Parse objects in which users, groups and invitations each get their own
 * row type. Row binding is delegated to the static bind methods of UserListAdapter, GroupAdapter
 * and RequestAdapter. The three listener maps live on this adapter, so invitation click handlers,
 * keyed by invitation id, are reused across rebinds.
 */
package me.ralsarel.activity.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.List;

import me.ralsarel.activity.share.GroupAdapter;
import me.ralsarel.model.Group;
import me.ralsarel.model.Invitation;

public class FriendListAdapter extends BaseAdapter {
	private List<ParseObject> items;
	private Context context;
	private RequestActionListener listener;
	private HashMap<String, View.OnClickListener> acceptListeners = new HashMap<>();
	private HashMap<String, View.OnClickListener> denyListeners = new HashMap<>();
	private HashMap<String, View.OnClickListener> deleteListeners = new HashMap<>();

	public FriendListAdapter(Context context, RequestActionListener listener, List<ParseObject> items) {
		this.context = context;
		this.listener = listener;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
	public int getViewTypeCount() {
		// Matches the three distinct values getItemViewType returns, 0, 1 and 2, so the list
		// recycles a view only into a row of the same kind.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		int type;

		ParseObject item = items.get(position);

		if (item instanceof ParseUser) {
			type = 0;
		} else if (item instanceof Group) {
			type = 1;
		} else if (item instanceof Invitation) {
			type = 2;
		} else {
			// Any other object falls back to BaseAdapter's default type, 0, which it shares with
			// user rows.
			type = super.getItemViewType(position);
		}

		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		if (items != null && (items.size() != 0)) {
			ParseObject itemObj = items.get(position);

			if (itemObj instanceof ParseUser) {
				ParseUser user = (ParseUser) itemObj;
				// User rows here get no selection map, so they never show a check mark.
				view = UserListAdapter.bindUserView(context, user, convertView, null, position);
			} else if (itemObj instanceof Group) {
				Group group = (Group) itemObj;
				view = GroupAdapter.bindGroupView(context, group, convertView);
			} else if (itemObj instanceof Invitation) {
				Invitation request = (Invitation) itemObj;
				view = RequestAdapter.bindRequestView(context, request, convertView, listener, acceptListeners, denyListeners, deleteListeners);
			} else {
				view = null;
			}

		} else {
			view = null;
		}

		return view;
	}
}
