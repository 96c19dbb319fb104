/*
 * Binds each position of a file list to a square grid cell. The thumbnail is handed to the image
 * loader, a video overlay is shown for video files, and a selection mark is shown for positions
 * present in the shared selection map. The list and map are the caller's own objects, so the
 * activity's changes appear after it calls notifyDataSetChanged.
 */
package me.ixvalix.moreimages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.ixvalix.moreimages.media.MediaFiles;

public class ImageGridAdapter extends BaseAdapter
{
    private List<File> files;
    private ImageLoader imageLoader;
    private HashMap<Integer, File> selectedFiles;
    private Context context;

    public ImageLoader getImageLoader()
    {
        return imageLoader;
    }

    public ImageGridAdapter(Context c, ImageLoader imageLoader, List<File> files,
                            HashMap<Integer, File> selectedFiles)
    {
        this.context = c;
        this.imageLoader = imageLoader;
        this.files = files;
        this.selectedFiles = selectedFiles;
    }

    @Override
    public int getCount()
    {
        return this.files.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View grid;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // Cells are recycled: a new cell is inflated only when none is offered. Its child views
        // are kept in a holder stored as the cell's tag, so later binds skip findViewById.
        if (convertView == null)
        {
            grid = inflater.inflate(R$layout.square_cell, null);

            holder = new ViewHolder();
            holder.thumbnail = (ImageView) grid.findViewById(R$id.more_imageview);
            holder.overlay = (ImageView) grid.findViewById(R$id.more_overlay_imageview);
            holder.selectIndicator = (ImageView) grid.findViewById(R$id.more_select_imageview);
            grid.setTag(holder);
        }
        else
        {
            grid = convertView;
            holder = (ViewHolder) grid.getTag();
        }

        File file = this.files.get(position);
        // The loader first clears the thumbnail and tags it with this position. A recycled cell
        // therefore does not show its previous image, and a late result for the old position is
        // not displayed here.
        this.imageLoader.load(position, holder.thumbnail);

        if (MediaFiles.isVideo(file))
        {
            holder.overlay.setVisibility(View.VISIBLE);
        }
        else
        {
            // Just in case it's being recycled
            holder.overlay.setVisibility(View.GONE);
        }

        // Selection is keyed by adapter position, so the mark follows the position, not the file
        // object.
        if (this.selectedFiles.containsKey(position))
        {
            holder.selectIndicator.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.selectIndicator.setVisibility(View.GONE);
        }

        return grid;
    }

}
