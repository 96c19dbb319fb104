/*
 * Draws each home album row from the shared items list and counts map: title, background, icon,
 * and either the count or an empty-album hint. Rows use two view types so the swipe menu can tell
 * albums with id NORMAL from the rest.
 */
package me.ralsarel.activity.home2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Map;

import me.ralsarel.R;
import me.ralsarel.cloud.Album;

public class ItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Album> items;
    private Map<Album, Integer> counts;

    public ItemAdapter(Context context, ArrayList<Album> items, Map<Album, Integer> counts) {
        super();
        this.context = context;
        this.items = items;
        this.counts = counts;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns no item and id 0; callers read HomeFragment.items by position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, 0 and 1, or recycled views could be
        // reused across types.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 rows get rename and delete buttons in SwipeMenuBuilder; type 1 rows get none.
        return "NORMAL".equals(items.get(position).getId()) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        View myItemView = convertView;
        // 从View里取出ViewHoler作为自己的ViewHolder
        // 如果没有View，直接new出来
        LayoutInflater linflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (myItemView == null) {
            myItemView = linflater.inflate(R.layout.home2_item, null);
            holder = new ViewHolder(myItemView);
            // 把自己的ViewHolder设置到convertView的Tag属性
            myItemView.setTag(holder);
        } else {
            holder = (ViewHolder) myItemView.getTag();
        }

        Album album = items.get(position);

        holder.title.setText(album.getTitle());

        // Missing and zero counts both show the hint. For example, a video album with count 0 gets
        // the home_empty_album text with the label video, in italics.
        if (counts.get(album) == null || counts.get(album) == 0) {
            String countText = context.getResources().getString(R.string.home_empty_album, getTypeLabel(album));
            holder.count.setText(countText);
            holder.count.setTextColor(context.getResources().getColor(R.color.textEmptyLink));
            holder.count.setTypeface(null, Typeface.ITALIC);
        } else {
            holder.count.setText(String.valueOf(counts.get(album)));
            holder.count.setTextColor(context.getResources().getColor(R.color.textContent2));
            holder.count.setTypeface(null, Typeface.NORMAL);
        }

        holder.root.setBackgroundDrawable(album.getBackground());
        holder.thumbnail.setImageResource(album.getIconRes());

        return myItemView;
    }

    private String getTypeLabel(Album album) {
        // Label for the hint: VIDEO gives video, NOTE gives note, any other id gives photo, and a
        // null album gives an empty string.
        return album == null ? "" : "VIDEO".equals(album.getId()) ? "video"
                : ("NOTE".equals(album.getId()) ? "note" : "photo");
    }
}
