/*
 * Lets the user pick a meme image for a chat. It themes the action bar black, gives the inherited
 * browser a 160 by 160 thumbnail provider over its file list, saves the pause time, and reports
 * the chosen file to analytics once the parent has finished with it.
 */
package me.ralsarel.activity.meme;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.Date;

import me.ralsarel.activity.gallery.ThumbnailLoader;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.Prefs;
import me.ixvalix.moreimages.MemeBrowser;
import me.ixvalix.moreimages.provider.FileImageProvider;

public class MemeBrowserActivity extends MemeBrowser {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("black")));
            // The up arrow shows without the home icon, and onOptionsItemSelected maps it to back.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected FileImageProvider createMediaSource() {
        // Thumbnails are decoded at 160 by 160 pixels from the files list the parent holds.
        return new ThumbnailLoader(this, 160, 160, files);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stored as epoch milliseconds under LAST_ACTIVE at each pause.
        Prefs.putLong("LAST_ACTIVE", new Date().getTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void finishWithFile(int pos) {
        super.finishWithFile(pos);
        // The parent's handling runs first, then the file at pos is reported by its base name.
        AnalyticsTracker.trackMemeUse(FileUtil.getBaseName(files.get(pos)));
    }
}
