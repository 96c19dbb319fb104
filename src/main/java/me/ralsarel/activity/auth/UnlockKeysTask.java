/*
 * Background step of the unlock path: both AccountManager key getters run with SignInActivity's
 * password field, their return values are dropped, and onKeysUnlocked then closes the lock on the
 * UI thread.
 */
package me.ralsarel.activity.auth;

import android.os.AsyncTask;

import me.ralsarel.model.AccountManager;

/**
 * Decrypts the user's keys with the password just entered, so they are cached again.
 */
class UnlockKeysTask extends AsyncTask {

    final SignInActivity activity;

    UnlockKeysTask(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        AccountManager.getSymmetricKey(activity.password);
        AccountManager.getPrivateKey(activity.password);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        activity.onKeysUnlocked();
    }
}
