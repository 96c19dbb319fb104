/*
 * Lets the user pick one address-book contact and returns it to the caller. It hosts
 * ContactListFragment with a forwarder as its selection listener. A pick ends in returnContact,
 * which puts the contact's name and email in the "name" and "email" extras, sets RESULT_OK and
 * finishes.
 */
package me.ralsarel.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;

public class SelectEmailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_email);

		ContactListFragment contactFragment = new ContactListFragment();
		contactFragment.setSelectionListener(new ContactSelectForwarder(this));

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		fragmentTransaction.replace(R.id.linearLayout, contactFragment);
		fragmentTransaction.commit();
	}

	void returnContact(Contact contact) {
		Intent intent = new Intent();
		intent.putExtra("name", contact.getName());
		intent.putExtra("email", contact.getEmail());

		setResult(RESULT_OK, intent);
		finish();
	}
}
