/*
 * Renders the fragment's file list as a grid of thumbnails. The list and the selection map are the
 * fragment's own objects, so reloads and selections made there show up after notifyDataSetChanged.
 * Each cell gets a video badge for video files and a check mark only for selected positions in
 * selection mode. Its image comes from the loader.
 */
package me.ralsarel.activity.files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.util.FileUtil;
import me.ixvalix.moreimages.ImageLoader;

public class ThumbnailGridAdapter extends BaseAdapter {

    private Context context;
    private ImageLoader imageLoader;
    private List<File> files;
    /**
     * Keyed by grid position, not by file.
     */
    private HashMap<Integer, File> selected;
    private boolean selectionMode = false;

    public ThumbnailGridAdapter(Context context,
                                List<File> files,
                                ImageLoader imageLoader,
                                HashMap<Integer, File> selected) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.files = files;
        this.selected = selected;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        // Items carry no object or id; the grid is driven by position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbnailViewHolder holder;
        // A recycled cell keeps its holder in the tag, so the child lookups happen once per cell.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_thumbnail, null);
            holder = new ThumbnailViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.pic);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.videoIcon);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iconCheck);
            convertView.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder) convertView.getTag();
        }

        File file = files.get(position);
        if (FileUtil.isVideo(file)) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        // Both icons are set on every call, because a recycled cell may still show the previous
        // file's state.
        if (!selectionMode) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            if (selected.containsKey(position)) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
        }
        // Image loading is left to the loader, by position.
        imageLoader.load(position, holder.imageView);
        return convertView;
    }
}
