/*
 * Tracks taps in the auto-lock option list: it checks the tapped row and records the value at the
 * same index as the pending choice, which the save button later stores.
 */
package me.ralsarel.activity.auth.signup;

import android.view.View;
import android.widget.AdapterView;

class AutoLockItemListener implements AdapterView.OnItemClickListener {

    final SetAutoLockActivity activity;

    AutoLockItemListener(SetAutoLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.optionList.setItemChecked(position, true);
        // labels and values are parallel arrays, so the row position indexes straight into values.
        activity.selectedValue = activity.values[position];
    }
}
