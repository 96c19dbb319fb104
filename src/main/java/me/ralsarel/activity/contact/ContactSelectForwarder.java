/*
 * Passes a contact chosen in ContactListFragment to SelectEmailActivity, which returns it as the
 * activity result.
 */
package me.ralsarel.activity.contact;

class ContactSelectForwarder implements ContactSelectListener {
	final SelectEmailActivity activity;

	ContactSelectForwarder(SelectEmailActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public void onContactSelected(Contact contact) {
		activity.returnContact(contact);
	}
}
