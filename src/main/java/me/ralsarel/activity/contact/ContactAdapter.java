/*
 * Adapts a list of Contact entries into rows that reuse the user-row layout and UserViewHolder, so
 * contacts look like user rows. The adapter keeps a reference to the caller's list, so a caller
 * that edits that list and then calls notifyDataSetChanged changes what is shown.
 * ContactListFragment does this while filtering.
 */
package me.ralsarel.activity.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.ralsarel.R;
import me.ralsarel.activity.share.GroupAdapter;

public class ContactAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Contact> contacts;

	public ContactAdapter(Context context, ArrayList<Contact> contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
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
		View view;
		UserViewHolder holder;

		// A row is inflated only when no recycled view is given. Its holder is stored as the
		// view's tag so later recycles skip the findViewById lookups.
		if (convertView == null) {
			view = View.inflate(context, R.layout.list_item_group, null);

			holder = new UserViewHolder();

			holder.titleView = (TextView) view.findViewById(R.id.firstLine);
			holder.subtitleView = (TextView) view.findViewById(R.id.secondLine);
			holder.checkView = (ImageView) view.findViewById(R.id.checkMark);
			holder.initialsView = (TextView) view.findViewById(R.id.initials);
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar);

			view.setTag(holder);

		} else {
			view = convertView;
			holder = (UserViewHolder) view.getTag();
		}

		Contact contact = contacts.get(position);
		String email = contact.getEmail();
		String title = contact.getName();

		holder.titleView.setText(title);
		holder.subtitleView.setText(email);
		// Contact rows never show a check mark, so the mark is hidden on every bind whatever the
		// inflated layout's default is.
		holder.checkView.setVisibility(View.GONE);

		// Same "#"-prefixed color form as user rows, taken from the contact's random color.
		String color = "#" + contact.getColor();

		GroupAdapter.setAvatar(holder.initialsView, holder.avatarView, title, color);

		return view;
	}
}
