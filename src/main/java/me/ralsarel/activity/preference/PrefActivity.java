/*
 * Hosts the settings screen: it inflates the preferences layout and puts a new SettingsFragment
 * into its container view with a fragment transaction.
 */
package me.ralsarel.activity.preference;

import android.app.FragmentTransaction;
import android.os.Bundle;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;

public class PrefActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.preferences);

    SettingsFragment mFragment = new SettingsFragment();
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    transaction.replace(R.id.container, mFragment);
    transaction.commit();
  }

}
