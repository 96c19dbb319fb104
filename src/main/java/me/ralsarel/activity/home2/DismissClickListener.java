/*
 * Cancel button listener for the delete dialog; it does nothing, since AlertDialog closes itself
 * after a button click.
 */
package me.ralsarel.activity.home2;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    DismissClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
