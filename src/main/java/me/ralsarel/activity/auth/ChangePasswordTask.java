/*
 * Runs AccountManager.changePassword off the UI thread; any exception is printed and kept in
 * error. onPostExecute then hands error to the activity on the UI thread, with null meaning
 * success.
 */
package me.ralsarel.activity.auth;

import android.os.AsyncTask;

import me.ralsarel.model.AccountManager;

class ChangePasswordTask extends AsyncTask {

    final ChangePasswordActivity activity;
    final String newPassword;
    /**
     * Written only in the background step and read afterwards in onPostExecute.
     */
    private Exception error;

    ChangePasswordTask(ChangePasswordActivity activity, String newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            AccountManager.changePassword(newPassword);
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        activity.onPasswordChanged(error);
    }
}
