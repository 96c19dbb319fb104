/*
 * Builds four home tabs and restyles each one as it is selected or deselected, using parallel
 * arrays indexed by tab position for icons, backgrounds, text colours and labels. The overrides
 * are hooks for SelectableTabFragment: getItemCount sets the tab count, createItemView builds one
 * tab and records its holder, and the selection hooks restyle the recorded holder at a position.
 * Holders are appended in creation order, so a holder's index equals its tab position only when
 * tabs are created in order from 0. setBadgeText reaches the same holders to show or hide a tab's
 * badge.
 */
package me.ralsarel.activity.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import me.ralsarel.R;
import me.ralsarel.widget.SelectableTabFragment;

/**
 * Handles display of the 4 selectable tab items
 */
public class HomeSection extends SelectableTabFragment {

    // Normal icons (unselected)
    private int[] normalIcons = new int[]{
          R.drawable.btn_camera_normal
        , R.drawable.btn_profile_normal
        , R.drawable.btn_checkin_normal
        , R.drawable.btn_map_normal
    };

    // Icons when selected
    private int[] selectedIcons = new int[]{
          R.drawable.btn_camera_selected
        , R.drawable.btn_profile_selected
        , R.drawable.btn_checkin_selected
        , R.drawable.btn_map_selected
    };

    /**
     * Every selected tab gets the same background colour, and normalBackgrounds does the same for
     * unselected tabs.
     */
    private int[] selectedBackgrounds = new int[]{
          R.color.home_grid_background
        , R.color.home_grid_background
        , R.color.home_grid_background
        , R.color.home_grid_background
    };

    private int[] normalBackgrounds = new int[]{
          R.color.bg_image
        , R.color.bg_image
        , R.color.bg_image
        , R.color.bg_image
    };

    /**
     * Only tabs 0 and 3 change text colour when selected; tabs 1 and 2 keep the same colour as
     * when unselected.
     */
    private int[] selectedTextColors = new int[]{
          R.color.text_button
        , R.color.tab_text
        , R.color.tab_text
        , R.color.text_button
    };

    private int[] normalTextColors = new int[]{
          R.color.tab_text
        , R.color.tab_text
        , R.color.tab_text
        , R.color.tab_text
    };

    /**
     * Its length sets the tab count, so each other array here needs at least as many entries.
     */
    private int[] labels = new int[]{
          R.string.create_label
        , R.string.profile_button_label
        , R.string.info_dialog_title
        , R.string.browse_label
    };

    /**
     * Filled in creation order by createItemView. The selection and badge methods index it by tab
     * position.
     */
    private ArrayList<GridItemHolder> holders = new ArrayList<>();

    @Override
    protected int getItemCount() {
        return labels.length;
    }

    @Override
    protected View createItemView(int position, LayoutInflater inflater, LinearLayout itemsLayout) {
        View view = inflater.inflate(R.layout.list_item_home_grid_item, itemsLayout, false);

        GridItemHolder holder = new GridItemHolder(view);
        holders.add(holder);

        return view;
    }

    @Override
    protected int getActiveIndex() {
        // Tab 0 is reported as the active tab.
        return 0;
    }

    @Override
    protected void onItemSelected(int position) {
        // Skips positions whose tab has not been created yet instead of indexing past the list.
        if (position < holders.size()) {
            GridItemHolder holder = holders.get(position);

            holder.itemView.setBackgroundResource(selectedBackgrounds[position]);
            holder.icon.setImageResource(selectedIcons[position]);
            // getColor turns the colour resource id into the colour value that setTextColor
            // expects.
            holder.title.setTextColor(getResources().getColor(selectedTextColors[position]));
            holder.title.setText(labels[position]);
        }
    }

    @Override
    protected void onItemDeselected(int position) {
        if (position < holders.size()) {
            GridItemHolder holder = holders.get(position);

            holder.itemView.setBackgroundResource(normalBackgrounds[position]);
            holder.icon.setImageResource(normalIcons[position]);
            holder.title.setTextColor(getResources().getColor(normalTextColors[position]));
            holder.title.setText(labels[position]);
        }
    }

    /**
     * index must be the position of a tab that already exists. Null or empty text hides the badge
     * with GONE, so it takes no space.
     */
    public void setBadgeText(int index, String badgeText) {
        GridItemHolder holder = holders.get(index);
        if (TextUtils.isEmpty(badgeText)) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(badgeText);
        }
    }
}
