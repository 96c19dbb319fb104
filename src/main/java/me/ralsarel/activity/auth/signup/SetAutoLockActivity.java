/*
 * Lets the user pick an auto-lock timeout after signing up, then stores it and moves on to the
 * home screen. A single-choice list shows labels from resources while a parallel values array
 * holds what is saved; AutoLockItemListener updates selectedValue on taps, and
 * AutoLockButtonListener saves it and calls openHome. The password received in the intent is
 * passed on to home unchanged.
 */
package me.ralsarel.activity.auth.signup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.app.App;
import me.ralsarel.crypto.SecureStore;
import me.ralsarel.util.ArrayUtil;

public class SetAutoLockActivity extends BaseActivity {

    ListView optionList;
    String[] labels;
    String[] values;
    String selectedValue;
    String password;
    Button saveButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_autolock);

        password = getIntent().getStringExtra("password");
        saveButton = (Button) findViewById(R.id.auto_lock_save_button);
        saveButton.setOnClickListener(new AutoLockButtonListener(this));
        optionList = (ListView) findViewById(R.id.option_list_view);
        optionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        labels = getResources().getStringArray(R.array.autolock_labels);
        values = getResources().getStringArray(R.array.autolock_values);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.list_item_autolock, R.id.optionLabel, labels);
        optionList.setAdapter(adapter);
        optionList.setOnItemClickListener(new AutoLockItemListener(this));

        // The first option is preselected, so tapping save without choosing stores values[0].
        selectedValue = values[0];
        optionList.setItemChecked(0, true);
    }

    final void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("password", password);
        startActivity(intent);
        // finish removes this screen, so going back from home does not return here.
        finish();
    }

    void saveAutoLock(String value) {
        // only known auto-lock values are stored; never and 1_day need the unlocked secure store,
        // as in the settings (LockTimeoutChangeListener)
        if (ArrayUtil.indexOf(value, values) != -1
                && (SecureStore.isUnlocked() || (!"never".equals(value) && !"1_day".equals(value)))) {
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(App.getInstance()).edit();
            editor.putString(getString(R.string.prefs_autolock), value);
            Log.d("entry: ", value);
            // apply writes in the background without waiting for the disk.
            editor.apply();
        }
    }
}
