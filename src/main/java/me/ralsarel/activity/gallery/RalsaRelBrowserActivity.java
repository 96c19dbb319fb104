/*
 * Lets the user pick files from the app's own thumbnail grid and returns their absolute paths to
 * the caller. onCreate installs a ThumbnailGridFragment and posts RefreshBrowserTask to the main
 * handler 100 ms later, which calls the fragment's refreshFiles. The "done" action reads the
 * fragment's selection and finishes with either RESULT_OK plus a String[] extra or
 * RESULT_CANCELED.
 */
package me.ralsarel.activity.gallery;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;
import java.util.Collection;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.files.ThumbnailGridFragment;
import me.ralsarel.app.App;

public class RalsaRelBrowserActivity extends BaseActivity {
    /**
     * Package-private so RefreshBrowserTask can reach it.
     */
    ThumbnailGridFragment fileBrowser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        fileBrowser = new ThumbnailGridFragment();
        fileBrowser.setSelectable(false);
        fileBrowser.setSelectionMode(true);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.container, fileBrowser);
        // commit() is asynchronous, so the fragment is not attached yet here; the refresh is
        // deferred instead of called directly.
        ft.commit();
        // Posting a delayed task lets the transaction run first, so refreshFiles acts on an
        // attached fragment.
        App.getMainHandler().postDelayed(new RefreshBrowserTask(this), 100);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallery, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean retVal;
        // Only action_done is handled here; all other items go to BaseActivity.
        if (id == R.id.action_done) {
            returnSelectedFiles();
            retVal = true;

        } else {
            retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }


    /**
     * Returns the paths of the selected files as the activity result and finishes.
     */
    private void returnSelectedFiles() {
        Collection<File> files = fileBrowser.getSelected().values();
        // No selection counts as cancelling, so the caller gets RESULT_CANCELED with no data.
        if (files == null || files.size() == 0) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            Intent result = new Intent();
            // The array is sized from the collection, and paths fill it in the map's value
            // iteration order; two selected files give a two-element array.
            String[] filePaths = new String[files.size()];
            int i = 0;
            for (File file : files) {
                filePaths[i] = file.getAbsolutePath();
                i++;
            }
            // Callers read the result under the "SELECTED_FILES" key as a String array of absolute
            // paths.
            result.putExtra("SELECTED_FILES", filePaths);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
