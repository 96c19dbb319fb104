/*
 * Supplies the four home menu rows, each built from the label string and icon drawable stored at
 * the same index in two parallel arrays.
 */
package me.ralsarel.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import me.ralsarel.R;

public class HomeMenuAdapter extends BaseAdapter {

    /**
     * Its order must match iconIds and HomeFragment.handleMenuItem. The row count comes from this
     * array's length.
     */
    private int[] labelIds = new int[]{
          R.string.pref_label
        , R.string.share_label
        , R.string.help_label
        , R.string.logout_label
    };

    private int[] iconIds = new int[]{
          R.drawable.icon_leftmenu_setting
        , R.drawable.icon_leftmenu_share
        , R.drawable.icon_leftmenu_help
        , R.drawable.icon_leftmenu_logout
    };

    private Context context;
    public HomeMenuAdapter(Context ctx) {
        context = ctx;
    }

    @Override
    public int getCount() {
        return labelIds.length;
    }

    @Override
    public Object getItem(int position) {
        // A row has no item object or distinct id; HomeItemClickListener identifies rows by
        // position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        MenuItemHolder holder = null;
        View view = convertView;
        // A recycled row already carries its MenuItemHolder as its tag, so only new rows are
        // inflated and searched for their views.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_menu, parent, false);
            holder = new MenuItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (MenuItemHolder)view.getTag();
        }

        holder.label.setText(labelIds[position]);
        holder.icon.setImageResource(iconIds[position]);
        return view;
    }
}
