/*
 * Callback that receives the contact a user picks from ContactListFragment.
 */
package me.ralsarel.activity.contact;

public interface ContactSelectListener {
	public void onContactSelected(Contact contact);
}
