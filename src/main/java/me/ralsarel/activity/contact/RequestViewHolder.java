/*
 * Caches the child views of an invitation row as the row's tag, so bindRequestView can rebind a
 * recycled row without lookups.
 */
package me.ralsarel.activity.contact;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RequestViewHolder {
	public TextView nameView;
	public TextView statusView;
	public Button acceptButton;
	public Button denyButton;
	public Button deleteButton;
	public TextView initialsView;
	public ImageView avatarView;
}
