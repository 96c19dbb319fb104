/*
 * Forwards a tap on a contact row to the owning ContactListFragment with the row position, which
 * indexes the currently visible contacts.
 */
package me.ralsarel.activity.contact;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactListFragment fragment;
	ContactItemClickListener(ContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		fragment.selectContact(position);
	}
}
