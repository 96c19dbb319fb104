/*
 * Hosts the device photo browser on top of MoreMediaBrowser. It gives the action bar a black
 * background with an up arrow and no home icon, and logs a screen view. Its thumbnails come from
 * ThumbnailLoader at 160×160 over the inherited files list. Each pause records the current time,
 * and the home button acts like back.
 */
package me.ralsarel.activity.gallery;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.Date;

import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.util.Prefs;
import me.ixvalix.moreimages.MoreMediaBrowser;
import me.ixvalix.moreimages.provider.FileImageProvider;

public class GalleryBrowserActivity extends MoreMediaBrowser {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Color.parseColor accepts named colors such as "black", so no hex literal is needed.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("black")));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        AnalyticsTracker.trackScreen("Phone Gallery");
    }

    @Override
    protected FileImageProvider createMediaSource() {
        // Both thumbnail dimensions are fixed at 160 pixels; `files` is the list inherited from
        // MoreMediaBrowser.
        return new ThumbnailLoader(this, 160, 160, files);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores wall-clock milliseconds since the epoch, so leaving this screen updates the app's
        // last-active timestamp.
        Prefs.putLong("LAST_ACTIVE", new Date().getTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the up button; every other item falls through to the superclass result.
        boolean retValue = true;
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                // The up arrow behaves exactly like the system back button rather than navigating
                // to a parent activity.
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }
}
