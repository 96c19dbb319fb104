/*
 * Shows a group's details: its members, read from the local datastore, in a list, and a thumbnails
 * fragment given the same groupId extra. setupGroup runs once in onCreate, and the options menu
 * depends on the members it loads. The menu's two actions rename the group or leave it, each
 * through a background task. Leaving shows a loading indicator, and onGroupExited hides it before
 * showing a completion alert with an ExitGroupClickListener.
 */
package me.ralsarel.activity.message;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.contact.UserListAdapter;
import me.ralsarel.util.InputDialog;
import me.ralsarel.util.Logger;
import me.ralsarel.model.Group;

public class MessageThumbnailsActivity extends BaseActivity {

  ListView memberList;
  Group group ;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_info);

    memberList = (ListView) findViewById(R.id.member_list);

    setupGroup();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.group_info, menu);
    // The item found here is the one whose selection opens the rename dialog.
    MenuItem item = menu.findItem(R.id.action_add_participatns);
    // Requires members to be loaded. setupGroup fills them from the local datastore, and that
    // fetch can fail; then no menu shows. A two-member chat hides the add item.
    if (group.getMembers() == null) {
      return false;
    }
    if (group.getMembers().size() == 2) {
      item.setVisible(false);
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {

      case R.id.action_add_participatns:

        // Selecting the action_add_participatns item opens the rename dialog.
        showRenameDialog();
        break;
      case R.id.action_exit_group:
        confirmExitGroup();

        break;
    }
    // Both handled cases break out, so the parent's result is returned for them as well.
    return super.onOptionsItemSelected(item);
  }

  private void confirmExitGroup() {
    new AlertDialog.Builder(this).setTitle(R.string.dialog_title_confirmation)
        .setMessage(R.string.dialog_message_exit)
        .setPositiveButton(R.string.button_yes, new ConfirmExitClickListener(this))
        .setNegativeButton(R.string.button_no, null)
        .show();
  }

  final void exitGroup() {
    // Exit runs only while online. The loading indicator stays until onGroupExited, or the
    // error shown when leaving fails, hides it.
    if (isNetworkAvailable()){
      showLoading();
      LeaveGroupTask task = new LeaveGroupTask(this);
      task.execute();
    }
  }



  final void onGroupExited() {
    hideLoading();
    // Loading is hidden before the completion alert appears.
    showAlertWithListener(R.string.exit_completed, R.string.dialog_title_confirmation,
            new ExitGroupClickListener(this));
  }

  private void showRenameDialog() {
    InputDialog.showInput(this, R.string.title_rename_group, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        new SaveGroupCallback(this));
  }

  void renameGroup(final String name) {
    // The name comes from the input dialog through SaveGroupCallback, and the rename runs as a
    // task.
    new RenameGroupTask(this, name).execute();

  }



  private void setupGroup() {
    String groupId = getIntent().getStringExtra("groupId");
    group = Group.createWithoutData(Group.class, groupId);
    try {
      // This is a synchronous local read; on failure the error is logged and members may stay
      // null.
      group.fetchFromLocalDatastore();
    } catch (ParseException e) {
      Logger.log("setupGroup failed " + groupId + " " + e.getMessage());
    }
    // Missing members become an empty list, so the adapter still gets a list to show.
    List<ParseUser> members = group.getMembers() != null ? group.getMembers() : new ArrayList<ParseUser>();
    UserListAdapter adapter = new UserListAdapter(this, members, new HashMap<Integer, ParseUser>());
    memberList.setAdapter(adapter);
    GroupThumbnailsFragment fragment = new GroupThumbnailsFragment();
    Bundle args = new Bundle();
    args.putString("groupId", groupId);
    fragment.setArguments(args);
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    // replace leaves this single fragment in the container, built with the same groupId as the
    // member list.
    transaction.replace(R.id.thumbnails_container, fragment);
    transaction.commit();
  }

}
