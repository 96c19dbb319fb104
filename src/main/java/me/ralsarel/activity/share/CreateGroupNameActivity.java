/*
 * Collects a name for a new group, hands it to FriendActivity and waits for that screen's result.
 * While the name is edited, the confirm menu item is hidden whenever the field is empty. Tapping
 * the item opens the friend picker with the name in the groupName extra. An OK result for the same
 * request code is passed up as RESULT_OK before this screen finishes.
 */
package me.ralsarel.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.contact.FriendActivity;
import me.ralsarel.util.Logger;

public class CreateGroupNameActivity extends BaseActivity {

    EditText nameInput;
    private MenuItem confirmItem;
    /**
     * Used both to start the picker and to match its result, so one value serves both calls.
     */
    private int requestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_name);
        nameInput = (EditText) findViewById(R.id.groupName);
        nameInput.addTextChangedListener(new NameTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("CreateGroupNameActivity onActivityResult");
        // this.requestCode is the picker's code, since the parameter of the same name shadows it;
        // a cancelled picker or another request's result leaves the screen open for editing.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_add, menu);
        confirmItem = menu.findItem(R.id.actionAdd);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.actionAdd) {
            openFriendPicker();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Opens the friend picker with the entered group name.
     */
    private void openFriendPicker() {
        Intent intent = new Intent(this, FriendActivity.class);
        String groupName = nameInput.getText().toString();
        // The name is sent exactly as typed, without trimming.
        intent.putExtra("groupName", groupName);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Called by the text watcher. confirmItem stays null until onCreateOptionsMenu has run (a
     * restored name arrives before it).
     */
    void updateConfirmVisibility(CharSequence text) {
        if (confirmItem == null) return;
        if (TextUtils.isEmpty(text)) {
            confirmItem.setVisible(false);
        } else {
            confirmItem.setVisible(true);
        }
    }
}
