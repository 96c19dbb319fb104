/*
 * Activity that shows bundled meme images, copied out of the app assets, in a grid sorted newest
 * first, and returns the path of the one tapped. Its files list is shared with the grid adapter
 * and passed to the media provider. The list's order therefore defines the positions used by the
 * loader, the adapter and finishWithFile. The image loader is created in onCreate and shut down in
 * onDestroy.
 */
package me.ixvalix.moreimages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import me.ixvalix.moreimages.provider.FileImageProvider;
import me.ixvalix.moreimages.media.AssetCopier;

public class MemeBrowser extends FragmentActivity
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

        // run the meme loading
        files.addAll(AssetCopier.copyMemeAssets(this));
        // run the sort by created
        Collections.sort(files, createDateComparator());


        imageLoader = new ImageLoader(mediaSource);
        adapter = new ImageGridAdapter(this, imageLoader, files, selectedFiles);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new BrowserItemClickListener(this));
    }

    public static Comparator<File> createDateComparator()
    {
        return new FileDateComparator();
    }

    protected void finishWithFile(int position)
    {
        // The result is a one-element array under the key SELECTED_FILES, the same shape
        // MoreMediaBrowser returns for several picks.
        String[] paths = {files.get(position).getAbsolutePath()};

        Intent i = new Intent();
        i.putExtra("SELECTED_FILES", paths);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Stops the loader's thread pool and empties its cache before the activity is torn down.
        adapter.getImageLoader().shutdown();
        super.onDestroy();
        System.gc();
    }
}
