/*
 * Looks up the delete header's child views once from its root, so ThumbnailActivity can set
 * visibility and texts and attach the delete and keep listeners directly.
 */
package me.ralsarel.activity.files;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.ralsarel.R;

class HeaderViews {

    public View root;
    public TextView titleView;
    public TextView subtitleView;
    public View progressContainer;
    public Button deleteButton;
    public Button keepButton;

    public HeaderViews(View view) {
        root = view;
        titleView = (TextView) view.findViewById(R.id.vHeaderTitle);
        subtitleView = (TextView) view.findViewById(R.id.vHeaderSubtitle);
        progressContainer = view.findViewById(R.id.vProgressContainer);
        // vBtnHeader1 is the delete button and vBtnHeader2 the keep button.
        deleteButton = (Button) view.findViewById(R.id.vBtnHeader1);
        keepButton = (Button) view.findViewById(R.id.vBtnHeader2);
    }
}
