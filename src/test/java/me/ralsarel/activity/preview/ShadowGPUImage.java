/*
 * Robolectric shadow for GPUImage: getBitmapWithFilterApplied returns the bitmap the real object
 * holds in its private mCurrentBitmap field, so the code under test gets back the picture it set,
 * unfiltered.
 */
package me.ralsarel.activity.preview;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The GL renderer's stand-in: Robolectric has no GL context, so reading the filtered picture
 * back hands over the picture as it was set.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {

    /**
     * Robolectric injects the GPUImage instance this shadow stands for, so its private field can
     * be read.
     */
    @RealObject
    GPUImage real;

    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        return ReflectionHelpers.getField(real, "mCurrentBitmap");
    }
}
