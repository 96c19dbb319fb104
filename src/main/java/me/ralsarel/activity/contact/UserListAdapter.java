/*
 * Binds Parse users to rows that show the address-book name for the user's email as title, the
 * NicknameUtils display name as subtitle, and a check mark for selected positions. bindUserView is
 * static so FriendListAdapter can reuse it for user rows without a selection map. Selection is
 * keyed by list position, not by user, so the map no longer matches if the users list is
 * reordered.
 */
package me.ralsarel.activity.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseUser;

import java.util.HashMap;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.share.GroupAdapter;
import me.ralsarel.activity.share.NicknameUtils;

public class UserListAdapter extends BaseAdapter {
	private Context context;
	private List<ParseUser> users;
	/**
	 * Null when the two-argument constructor is used, in which case no row shows a check mark. The
	 * map belongs to the caller, so changes made to it appear on the next rebind.
	 */
	private HashMap<Integer, ParseUser> selectedUsers;

	public UserListAdapter(Context context, List<ParseUser> users) {
		this.context = context;
		this.users = users;
	}

	public UserListAdapter(Context context, List<ParseUser> users, HashMap<Integer, ParseUser> selectedUsers) {
		this.context = context;
		this.users = users;
		this.selectedUsers = selectedUsers;
	}

	@Override
	public int getCount() {
		return users.size();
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
		ParseUser user = users.get(position);
		return bindUserView(context, user, convertView, selectedUsers, position);
	}

	public static View bindUserView(Context context, ParseUser user, View convertView, HashMap<Integer, ParseUser> selectedUsers, int position) {
		View view;
		UserViewHolder holder;

		// Check for a re-usable holder to minimize view inflation
		if (convertView != null && convertView.getTag() instanceof UserViewHolder) {
			view = convertView;
			holder = (UserViewHolder) view.getTag();

		} else {
			view = View.inflate(context, R.layout.list_item_group, null);
			holder = new UserViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.firstLine);
			holder.subtitleView = (TextView) view.findViewById(R.id.secondLine);
			holder.checkView = (ImageView) view.findViewById(R.id.checkMark);
			holder.initialsView = (TextView) view.findViewById(R.id.initials);
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar);

			view.setTag(holder);
		}

		String subtitle = NicknameUtils.getDisplayName(user);
		// Falls back to a name built from the email's local part when the address is not in the
		// cached address-book map.
		String title = EmailContacts.getDisplayName(user.getEmail());

		// The signed-in user's own row shows the invite_friend_me string resource as its title
		// instead.
		if (user.equals(ParseUser.getCurrentUser()))
			title = context.getString(R.string.invite_friend_me);

		holder.titleView.setText(title);
		holder.subtitleView.setText(subtitle);

		// Visibility is set on every bind because a recycled row may still show the mark from
		// another position.
		if (selectedUsers != null) {
			if (selectedUsers.containsKey(position)) {
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				holder.checkView.setVisibility(View.GONE);
			}
		} else {
			holder.checkView.setVisibility(View.GONE);
		}

		// The avatar color is "#" followed by the user's stored "color" field.
		String color = "#" + user.getString("color");

		GroupAdapter.setAvatar(holder.initialsView, holder.avatarView, title, color);

		return view;
	}
}
