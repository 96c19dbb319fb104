/*
 * Base screen for filter previews. It sets up the GPU image view, the intensity seek bar, and a
 * horizontal strip with one thumbnail per catalog filter. A thumbnail tap goes through
 * FilterItemClickListener to applyFilter, which installs the filter and creates a FilterAdjuster
 * for it. Each seek bar change then goes through that adjuster before the image is rendered again.
 * Subclasses load the bitmap, call showBitmap and implement onApply.
 */
package me.ralsarel.activity.preview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;

public abstract class PreviewActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

  protected ImageView cancelButton;
  protected HorizontalScrollView filterScroll;
  /**
   * The list order matches the strip: the thumbnail at index i was built with position i.
   */
  protected ArrayList<FilterThumbnail> thumbnails = new ArrayList<FilterThumbnail>();
  protected TextView loadingText;
  protected ImageView applyButton;
  protected GPUImageView imageView;
  protected SeekBar intensitySeekBar;
  protected GPUImageFilter currentFilter;
  protected FilterItem selectedItem;
  /**
   * Stays null until the first filter is applied; onProgressChanged checks for that.
   */
  protected FilterAdjuster adjuster;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A window feature has to be requested before content is added, so this comes before
    // setContentView.
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.filter);

    imageView = (GPUImageView) findViewById(R.id.photoView);
    imageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

    intensitySeekBar = (SeekBar) findViewById(R.id.intensitySeekBar);
    intensitySeekBar.setOnSeekBarChangeListener(this);
    filterScroll = (HorizontalScrollView) findViewById(R.id.filterScroll);
    cancelButton = (ImageView) findViewById(R.id.cancelButton);

    applyButton = (ImageView) findViewById(R.id.applyButton);
    applyButton.setOnClickListener(new ApplyClickListener(this));

    loadingText = (TextView) findViewById(R.id.loadingText);

    buildFilterList();
  }

  private void buildFilterList() {
    LinearLayout scrollLayout = new LinearLayout(this);
    scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    scrollLayout.setOrientation(LinearLayout.HORIZONTAL);

    LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    FilterCatalog catalog = FilterCatalogFactory.createCatalog();

    for (int i = 0; i < catalog.filters.size(); i++) {
      FilterItem filterItem = catalog.filters.get(i);

      // The parent is passed for layout params but not attached here; the view is added explicitly
      // below.
      View itemView = inflater.inflate(R.layout.filter_item, scrollLayout, false);
      // Passing i as the position lets FilterItemClickListener build the filter for this slot.
      FilterThumbnail thumbnail = new FilterThumbnail(itemView, filterItem, i);
      thumbnails.add(thumbnail);
      itemView.setTag(thumbnail);

      scrollLayout.addView(itemView);
      itemView.setOnClickListener(new FilterItemClickListener(this, thumbnail, filterItem));
    }

    filterScroll.addView(scrollLayout);
  }

  final void hideSelectionMarks() {
    for (FilterThumbnail holder : thumbnails) {
      holder.selectedMark.setVisibility(View.GONE);
    }
  }

  void applyFilter(GPUImageFilter filter) {
    // A filter is installed when none is set yet, or when a non-null filter of a different class
    // arrives. Picking a filter of the same class keeps the existing instance and its adjuster.
    if (currentFilter == null || (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
      currentFilter = filter;
      imageView.setFilter(currentFilter);
      adjuster = new FilterAdjuster(currentFilter);
      intensitySeekBar.setVisibility(adjuster.isAdjustable() ? View.VISIBLE : View.INVISIBLE);
      // Applies the current seek bar position to the new filter right away, without waiting for
      // the user to move it.
      onProgressChanged(intensitySeekBar, intensitySeekBar.getProgress(), false);
    }
  }

  /**
   * Undoes the loading state: subclasses show loadingText and may hide the image view until this
   * runs.
   */
  protected void showBitmap(Bitmap b) {
    loadingText.setVisibility(View.GONE);
    imageView.setVisibility(View.VISIBLE);
    imageView.setImage(b);
    imageView.requestRender();
  }

  protected abstract void onApply();

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (adjuster != null) {
      adjuster.adjust(progress);
    }
    imageView.requestRender();
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // ignore
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // ignore
  }

}
