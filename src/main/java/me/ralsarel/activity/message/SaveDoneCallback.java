/*
 * Ends a group save: hides the loading indicator, then shows the Parse error or a group-saved
 * confirmation on the parent's activity.
 */
package me.ralsarel.activity.message;

import com.parse.ParseException;
import com.parse.SaveCallback;

import me.ralsarel.R;

/* package */ class SaveDoneCallback implements SaveCallback {

    final SaveGroupCallback parent;

    SaveDoneCallback(SaveGroupCallback parent) {
        this.parent = parent;
    }
    
	@Override
	public void done(final ParseException e) {		
		parent.activity.hideLoading();

		if (e != null) {
			parent.activity.showException(e);
		} else {
			parent.activity.showAlert(R.string.group_saved_message,
					R.string.thanks);
		}
	}
}
