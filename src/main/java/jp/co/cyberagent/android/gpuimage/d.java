/*
 * Loads a bitmap off the main thread at a target size. It may first wait on an object from b, then
 * reads the target width and height. It decodes the bounds only, picks a sample size, and decodes
 * as RGB_565. It then rotates by the angle from a(), scales, and in CENTER_CROP mode crops to
 * exactly the target. Subclasses supply the decode source through a(BitmapFactory.Options) and the
 * angle through a(). onPostExecute, which runs on the main thread, hands the result to the
 * callback a.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import java.io.IOException;

abstract class d extends AsyncTask<Void, Void, Bitmap> {
    /**
     * a only receives the finished bitmap; b supplies the target size, the mode compared with
     * f.CENTER_CROP, and the object waited on.
     */
    private final a_2 a;
    final a_2 b;
    // target height
    private int d;
    // target width
    private int c;

    public d(a_2 owner, a_2 callback) {
        this.b = owner;
        this.a = callback;
    }

    @Override
    protected Bitmap doInBackground(final Void... params) {
        return a(params);
    }

    protected void a(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        a.b();
        a.a(bitmap);
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        a(bitmap);
    }

    /**
     * When b.b.b() returns 0, the thread blocks for at most 3000 ms unless notified. An interrupt
     * is only printed, and loading goes on either way.
     */
    protected Bitmap a(final Void... params) {
        if (b.b != null) {
            if (b.b.b() == 0) {
                try {
                    synchronized (b.b.b) {
                        b.b.b.wait(3000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The sizes are read after the wait, so values set while waiting are used.
        c = b.d();
        d = b.e();
        return b();
    }

    /**
     * Decode the image bounds first using "inJustDecodeBounds", pick a sample size from the
     * actual and the target dimensions, then decode, rotate, scale and crop the image.
     */
    private Bitmap b() {

        // Decode image size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        a(options);

        // The sample size grows while the chosen test holds. For 4000×3000 to a 1000×1000 target
        // in CENTER_CROP, the loop stops at 3 (1333>1000 but 1000>1000 fails). The decrement then
        // gives 2, leaving 2000×1500, still above the target on both sides.
        int sampleSize = 1;
        while (a(options.outWidth / sampleSize > c,
                options.outHeight / sampleSize > d)) {
            sampleSize++;
        }

        // The decrement keeps the last size for which the test held; the lower bound covers the
        // case where it failed at once.
        if (--sampleSize < 1) {
            sampleSize = 1;
        }

        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;

        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inPurgeable = true;
        decodeOptions.inTempStorage = new byte[32 * 1024];

        final Bitmap unscaledBitmap = a(decodeOptions);
        // A failed decode skips rotation and scaling, and the task returns null.
        if (unscaledBitmap == null) {
            return null;
        }

        final Bitmap orientedBitmap = c(unscaledBitmap);
        final Bitmap scaledCroppedBitmap = b(orientedBitmap);
        return scaledCroppedBitmap;
    }

    protected abstract Bitmap a(BitmapFactory.Options options);

    private Bitmap b(Bitmap unscaledBitmap) {
        final int[] targetDimens = a(
                unscaledBitmap.getWidth(), unscaledBitmap.getHeight());

        Bitmap scaledBitmap = Bitmap
                .createScaledBitmap(unscaledBitmap, targetDimens[0], targetDimens[1], true);
        // The input is recycled only when a new bitmap was created, so the returned bitmap is
        // never a recycled one.
        if (scaledBitmap != unscaledBitmap) {
            unscaledBitmap.recycle();
            unscaledBitmap = scaledBitmap;

            System.gc();
        }

        // This centres the crop. For 1333×1000 against 1000×1000, deltaX is 333, so the crop
        // starts at x 166 and is 1000 wide.
        if (b.f_3 == f.CENTER_CROP) {
            final int deltaX = targetDimens[0] - c;
            final int deltaY = targetDimens[1] - d;
            scaledBitmap = Bitmap.createBitmap(
                    unscaledBitmap, deltaX / 2, deltaY / 2,
                    targetDimens[0] - deltaX, targetDimens[1] - deltaY);

            if (scaledBitmap != unscaledBitmap) {
                unscaledBitmap.recycle();
                unscaledBitmap = scaledBitmap;
            }
        }

        return unscaledBitmap;
    }

    /**
     * In CENTER_CROP the side with the smaller ratio is fitted so the other side overflows:
     * 2000×1500 gives ratios 2 and 1.5, so the height is 1000 and the width 1333. Otherwise the
     * larger ratio is fitted so both sides fit: 1333×1000 gives a width of 1000 and a height of
     * 750.
     */
    private int[] a(int imgWidth, int imgHeight) {
        // Determine how much to scale down the image
        float widthRatio = (float) imgWidth / (float) c;
        float heightRatio = (float) imgHeight / (float) d;

        float floatWidth;
        float floatHeight;
        final boolean shouldUseWidthRatio =
                (b.f_3 == f.CENTER_CROP) ? (widthRatio > heightRatio)
                        : (widthRatio < heightRatio);
        if (shouldUseWidthRatio) {
            floatHeight = d;
            floatWidth = (floatHeight / (float) imgHeight) * (float) imgWidth;
        } else {
            floatWidth = c;
            floatHeight = (floatWidth / (float) imgWidth) * (float) imgHeight;
        }

        return new int[]{Math.round(floatWidth), Math.round(floatHeight)};
    }

    /**
     * Crop mode needs both sides above the target, because cropping needs the image to cover the
     * target. Fit mode continues while either side is above it.
     */
    private boolean a(final boolean goodWidthSample,
                      final boolean goodHeightSample) {
        if (b.f_3 == f.CENTER_CROP) {
            return goodWidthSample && goodHeightSample;
        } else {
            return goodWidthSample || goodHeightSample;
        }

    }

    /**
     * Rotate the given image by the angle returned from a().
     */
    private Bitmap c(final Bitmap unrotatedBitmap) {
        if (unrotatedBitmap == null) {
            return null;
        }

        try {
            // If reading the angle fails, the image is returned unrotated rather than dropped.
            final int exifOrientation = a();

            if (exifOrientation != 0) {
                final Matrix rotate = new Matrix();
                rotate.postRotate(exifOrientation);

                final Bitmap rotatedBitmap = Bitmap.createBitmap(
                        unrotatedBitmap, 0, 0,
                        unrotatedBitmap.getWidth(), unrotatedBitmap.getHeight(), rotate, true);
                unrotatedBitmap.recycle();
                return rotatedBitmap;
            }
            return unrotatedBitmap;
        } catch (IOException ie) {
            ie.printStackTrace();
        }

        return unrotatedBitmap;
    }

    protected abstract int a() throws IOException;
}
