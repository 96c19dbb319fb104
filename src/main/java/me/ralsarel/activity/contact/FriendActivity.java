/*
 * Screen where the user picks group members. It sets up FriendListFragment and toggles the Done
 * item's visibility as the selection changes. On Done it asks the fragment to finish with the
 * selection when the network is available. When a result for
 * FriendListFragment.CREATE_GROUP_REQUEST comes back OK, this activity also finishes with
 * RESULT_OK.
 */
package me.ralsarel.activity.contact;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.util.TempStore;

/**
 * Hosts FriendListFragment for picking group members and passes the optional "groupName" extra
 * on to it as a fragment argument.
 */
public class FriendActivity extends BaseActivity {
	/**
	 * Set in onCreateOptionsMenu and read by MenuVisibilityListener; it stays null until the menu
	 * is created.
	 */
	MenuItem doneItem;
	private FriendListFragment membersFragment;
	private String groupName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friend);

		Intent intent = getIntent();
		groupName = intent.getStringExtra("groupName");

		membersFragment = new FriendListFragment();

		Bundle args = new Bundle();
		if (groupName != null)
			args.putString("groupName", groupName);

		membersFragment.setArguments(args);

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.membersFragmentContainer, membersFragment);
		transaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any non-OK result, for any request code, clears TempStore, while an OK result for
		// another request code does nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == FriendListFragment.CREATE_GROUP_REQUEST) {
				setResult(RESULT_OK);
				finish();
			}
		} else {
			TempStore.clear();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_create_group, menu);

		doneItem = menu.findItem(R.id.action_done);

		// The listener is attached here rather than in onCreate because it touches doneItem, which
		// exists only after the menu is inflated.
		membersFragment.setSelectionListener(new MenuVisibilityListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;

		if (item.getItemId() == R.id.action_done) {
			// Without a network the tap is still reported as handled, but this method takes no
			// further action.
			if (isNetworkAvailable()) {
				membersFragment.finishWithSelection();
			}

			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
}
