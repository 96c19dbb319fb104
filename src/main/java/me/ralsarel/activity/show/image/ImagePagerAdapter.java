/*
 * Supplies one page per file to the image ViewPager. Each page is inflated from item_pager_image,
 * its PhotoView is filled by the ImageLoader by position, and the inflated view itself serves as
 * the page key. Positions must index the files in the same order the loader's provider uses.
 */
package me.ralsarel.activity.show.image;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.io.File;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ixvalix.moreimages.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter {
    private BaseActivity activity;
    private List<File> files;
    private ImageLoader loader;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    public ImagePagerAdapter(BaseActivity activity, List<File> files, ImageLoader loader) {
        this.activity = activity;
        this.files = files;
        this.loader = loader;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    public View createPhotoView(ViewGroup container, int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_pager_image, container,
                false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
        ProgressBar spinner = (ProgressBar) view.findViewById(R.id.loading);

        // The spinner is hidden at once, so no progress shows while the loader fills the view.
        spinner.setVisibility(View.GONE);
        loader.load(position, photoView);

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
