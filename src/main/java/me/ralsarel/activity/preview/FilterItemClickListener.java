/*
 * Handles a tap on one filter thumbnail. It marks the thumbnail as selected, builds that filter
 * and applies it, records the selection on the activity and resets the seek bar to a default for
 * the filter type.
 */
package me.ralsarel.activity.preview;

import android.view.View;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import me.ralsarel.analytics.AnalyticsTracker;

class FilterItemClickListener implements View.OnClickListener {

  final PreviewActivity activity;
  final FilterThumbnail thumbnail;
  final FilterItem filterItem;
  FilterItemClickListener(PreviewActivity activity, FilterThumbnail thumbnail, FilterItem filterItem) {
    this.activity = activity;
    this.thumbnail = thumbnail;
    this.filterItem = filterItem;
  }

  @Override
  public void onClick(View v) {

    // The filter is built from the thumbnail's strip position, not from filterItem.index.
    int index = thumbnail.position;

    // the first entry has no intensity seekbar
    if (index == 0) {
      // applyFilter can override this visibility when the filter class changes, because it then
      // sets visibility from adjuster.isAdjustable.
      activity.intensitySeekBar.setVisibility(View.INVISIBLE);
    } else {
      activity.intensitySeekBar.setVisibility(View.VISIBLE);
    }

    activity.hideSelectionMarks();
    thumbnail.selectedMark.setVisibility(View.VISIBLE);

    GPUImageFilter filter = FilterCatalogFactory.createFilter(index);
    activity.applyFilter(filter);

    activity.selectedItem = filterItem;

    if (filterItem.type == FilterType.EXPOSURE) {
      // This is set after applyFilter, so when the value differs the seek bar listener re-runs the
      // adjuster with 50 for exposure or 20 for the others.
      activity.intensitySeekBar.setProgress(50);
    } else {
      activity.intensitySeekBar.setProgress(20);
    }

    AnalyticsTracker.trackFilterClick(filterItem.name);
  }
}
