/*
 * Activity that lists the device's images and videos in one grid, newest first, lets the user
 * toggle several of them, and returns their absolute paths. Taps reach toggleSelection through
 * MoreBrowserItemClickListener. toggleSelection edits the position-keyed selection map shared with
 * the adapter and redraws the grid. The done action then packs the selected files into the result.
 * The shared files list defines every position, so it is filled and sorted before the adapter is
 * attached.
 */
package me.ixvalix.moreimages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import me.ixvalix.moreimages.provider.FileImageProvider;
import me.ixvalix.moreimages.media.MediaFinder;

/**
 * Activity to browse images and videos
 */

public class MoreMediaBrowser extends FragmentActivity
{
    protected GridView gridView;
    protected ImageGridAdapter adapter;
    protected FileImageProvider mediaSource;
    protected ImageLoader imageLoader;
    protected HashMap<Integer, File> selectedFiles = new HashMap<Integer, File>();
    protected ArrayList<File> files = new ArrayList<File>();

    protected FileImageProvider createMediaSource()
    {
        return new FileImageProvider(this, 160, 160, files);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_media_browser);

        gridView = (GridView) findViewById(R$id.more_grid_view);

        mediaSource = createMediaSource();

        // run the media loading
        files.addAll(MediaFinder.findImages(this));
        // Images and videos are appended one after the other; the sort below merges them by date.
        files.addAll(MediaFinder.findVideos(this));
        // run the sort by created
        Collections.sort(files, createDateComparator());

        imageLoader = new ImageLoader(mediaSource);
        adapter = new ImageGridAdapter(this, imageLoader, files, selectedFiles);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MoreBrowserItemClickListener(this));
    }

    public static Comparator<File> createDateComparator()
    {
        return new FileDateComparator();
    }

    final void toggleSelection(int position)
    {
        String path = mediaSource.getPath(position);
        // Only a position whose thumbnail is in the loader cache can be selected. A file still
        // loading, evicted, or whose load returned no bitmap is refused and only logged.
        if (imageLoader.getCachedBitmap(path) == null)
        {
            Log.d("Test", "Corrupt file " + path);
        }
        else
        {
            // Tapping a selected position removes it; otherwise the file at that index in the
            // provider's list is stored.
            if (selectedFiles.containsKey(position))
            {
                selectedFiles.remove(position);
            }
            else
            {
                selectedFiles.put(position, mediaSource.getFiles().get(position));
            }
            // Redraws every cell so the adapter's selection marks match the map.
            adapter.notifyDataSetChanged();

            if (selectedFiles.size() != 0)
            {
                // The title shows the count; for example, three selections set it to "3". At zero
                // it falls back to the select prompt.
                setTitle(selectedFiles.size() + "");
            }
            else
            {
                setTitle(R$string.select);
            }
        }
    }

    private void returnSelection()
    {
        // No selection counts as a cancel and carries no result data.
        if (selectedFiles.size() == 0)
        {
            setResult(RESULT_CANCELED);
            finish();
        }
        else
        {
            Intent i = new Intent();
            String[] sources = new String[selectedFiles.size()];
            int index = 0;
            // Paths follow the map's iteration order, not grid order or tap order.
            for (Integer position : selectedFiles.keySet())
            {
                sources[index] = selectedFiles.get(position).getAbsolutePath();
                index++;
            }
            i.putExtra("SELECTED_FILES", sources);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R$menu.menu_media_browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;
        // The done action finishes with the selection; other items go to the default handling.
        if (item.getItemId() == R$id.more_action_done)
        {
            returnSelection();
            handled = true;
        }
        else
        {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy()
    {
        adapter.getImageLoader().shutdown();
        super.onDestroy();
        System.gc();
    }
}
