/*
 * Builds the settings screen from the preferences XML. Each keyed preference gets a small listener
 * class, and those classes call back into the package-private methods here. The fragment keeps the
 * lock-timeout labels and values as parallel arrays so it can show the chosen label as the
 * summary. For premium users it removes the upgrade and promotion entries. Changes to the lock
 * timeout pass through LockTimeoutChangeListener, which either calls resetLockTimeout or calls
 * onLockTimeoutChanged.
 */
package me.ralsarel.activity.preference;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.auth.ChangePasswordActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.activity.promotion.PromotionActivity;
import me.ralsarel.activity.purchase.PurchaseActivity;
import me.ralsarel.crypto.SecureStore;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.ArrayUtil;
import me.ralsarel.widget.SelectListPreference;

public class SettingsFragment extends PreferenceFragment {

  private SelectListPreference lockTimeoutPref;
  private Preference upgradePref;
  private Preference promotionPref;
  /**
   * Parallel to lockTimeoutValues: entries[i] is the label shown for values[i].
   */
  private String[] lockTimeoutEntries;
  private String[] lockTimeoutValues;
  /**
   * Package-private so that NicknameSaveCallback can rewrite its summary after a nickname save.
   */
  Preference usernamePref;
  /**
   * Shared with the listener classes, which read it when they fire; it is set in onCreate before
   * any listener is attached.
   */
  BaseActivity activity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    addPreferencesFromResource(R.xml.preferences);

    // The cast requires the hosting activity to be a BaseActivity.
    activity = (BaseActivity) getActivity();

    usernamePref = findPreference("USERNAME");
    usernamePref.setOnPreferenceClickListener(new UsernameClickListener(this));

    promotionPref = findPreference("PROMOTION");
    promotionPref.setOnPreferenceClickListener(new PromotionClickListener(this));

    upgradePref = findPreference("UPGRADE");
    upgradePref.setOnPreferenceClickListener(new PurchaseClickListener(this));

    lockTimeoutPref = (SelectListPreference) findPreference(getString(R.string.auto_lock_timeout_key));
    lockTimeoutEntries = getResources().getStringArray(R.array.auto_lock_timeout_entries);
    lockTimeoutValues = getResources().getStringArray(R.array.auto_lock_timeout_values);
    // Shows the stored choice as the summary as soon as the screen opens, before any change event.
    updateLockSummary(lockTimeoutPref.getValue());
    lockTimeoutPref.setOnPreferenceChangeListener(new LockTimeoutChangeListener(this));

    // This must run after upgradePref and promotionPref are assigned, because it removes those
    // exact objects.
    updateUpgradeVisibility();

    Preference p = findPreference("CHANGE_PASSWORD");
    p.setOnPreferenceClickListener(new ChangePasswordClickListener(this));

    p = findPreference("FAQ");
    p.setOnPreferenceClickListener(new FaqClickListener(this));

    p = findPreference("SHARE_WITH_FRIENDS");
    p.setOnPreferenceClickListener(new ShareClickListener(this));

    p = findPreference("RATE");
    p.setOnPreferenceClickListener(new RateClickListener(this));
  }

  final void openPromotion() {
    Intent promotionIntent = new Intent(getActivity(), PromotionActivity.class);
    getActivity().startActivity(promotionIntent);
  }

  final void rateApp() {
    activity.setLockCheckPending(true);
    final String appPackageName = activity.getPackageName();
    // First tries the store app's market scheme; if no activity can handle it, the
    // ActivityNotFoundException falls back to the web store page for the same package name.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
    }
  }

  final void openPurchase() {
    startActivity(new Intent(getActivity(), PurchaseActivity.class));
  }

  /**
   * Removes the upgrade and promotion entries when the user is premium. It does nothing if the
   * category key is missing, and it never adds the entries back.
   */
  public void updateUpgradeVisibility() {
    if (HomeActivity.isPremium()) {
      PreferenceCategory upgradeCategory = (PreferenceCategory) findPreference("UPGRADE_CATEGORY");
      if (upgradeCategory != null) {
        upgradeCategory.removePreference(upgradePref);
        upgradeCategory.removePreference(promotionPref);
      }
    }
  }

  final void openChangePassword() {
    startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
  }

  /**
   * Runs when a timeout change was rejected because the store is locked: it asks the user to
   * unlock.
   */
  final void resetLockTimeout() {
    SecureStore.promptUnlock(getActivity());
    ((BaseActivity) getActivity()).setLockCheckPending(true);
  }


  /**
   * Passes the current password back to AccountManager.rememberPassword unchanged.
   */
  private void rememberCurrentPassword() {
    String oldPassword = AccountManager.getPassword();
    AccountManager.rememberPassword(oldPassword);
  }


  /**
   * For example, "immediate" with the store unlocked removes the "PW_SECURED" key. "immediate"
   * while locked changes nothing. Any other value stores the current password again. In every case
   * the summary is updated afterwards.
   */
  final void onLockTimeoutChanged(String lockTimeout) {
    if ("immediate".equals(lockTimeout)) {
      if (SecureStore.isUnlocked()) {
        SecureStore.removeKeys(new String[]{"PW_SECURED"});
      }
    } else {
      rememberCurrentPassword();
    }
    updateLockSummary(lockTimeout);
  }

  private void updateLockSummary(String lockTimeoutVal) {
    // If the value is not found in lockTimeoutValues, the -1 check leaves the existing summary
    // unchanged.
    int selectedIndex = ArrayUtil.indexOf(lockTimeoutVal, lockTimeoutValues);
    if (selectedIndex != -1) {
      lockTimeoutPref.setSummary(lockTimeoutEntries[selectedIndex]);
    }
  }

}
