/*
 * Holds the child views of a user or contact row, stored as the row's tag; ContactAdapter and
 * UserListAdapter share it.
 */
package me.ralsarel.activity.contact;

import android.widget.ImageView;
import android.widget.TextView;

public class UserViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView checkView;
	public TextView initialsView;
	public ImageView avatarView;

}
