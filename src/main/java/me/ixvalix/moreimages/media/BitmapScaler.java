/*
 * Decodes image files into bitmaps bounded by a target size in two stages: decodeSampled reads
 * only the bounds, then decodes with an integer sample size from calculateSampleSize, and
 * scaleBitmap draws a source rectangle from calculateCropRect into a destination rectangle from
 * calculateFitRect on a new ARGB_8888 bitmap. decodeScaled chains both stages and frees the
 * intermediate bitmap. ScaleType picks centred cropping or aspect-preserving fitting at every
 * step.
 */
package me.ixvalix.moreimages.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.File;

public class BitmapScaler {
	public static Bitmap decodeFile(File iFile) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

		return BitmapFactory.decodeFile(iFile.getAbsolutePath(), opt);
	}

	public static Bitmap decodeScaledFile(File iFile, int iMaxWidth, int iMaxHeight, ScaleType iScaleType) {
		return (iFile != null && iFile.exists()) ? decodeScaled(iFile.getAbsolutePath(), iMaxWidth, iMaxHeight,
				iScaleType) : null;
	}

	public static Bitmap decodeScaled(String iPath, int iMaxWidth, int iMaxHeight, ScaleType iScaleType) {
		Bitmap scaled, sampled;

		sampled = decodeSampled(iPath, iMaxWidth, iMaxHeight, iScaleType);
		scaled = scaleBitmap(sampled, iMaxWidth, iMaxHeight, iScaleType);

		// scaleBitmap returns its input when the size already matches, so recycling in that case
		// would destroy the result being returned.
		if (sampled != null && !sampled.equals(scaled))
			sampled.recycle();

		return scaled;
	}

	public static Bitmap decodeSampled(String iPath, int iMaxWidth, int iMaxHeight, ScaleType iScaleType) {
		Bitmap sampled = null;

		if (!TextUtils.isEmpty(iPath)) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// The first decode only fills outWidth and outHeight without allocating pixels; the
			// flag must be cleared before the second decode, or it would return no bitmap.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(iPath, opt);
			opt.inJustDecodeBounds = false;
			opt.inSampleSize = calculateSampleSize(opt.outWidth, opt.outHeight, iMaxWidth, iMaxHeight, iScaleType);

			sampled = BitmapFactory.decodeFile(iPath, opt);
		}

		return sampled;
	}

	/**
	 * Scale the bitmap to the rectangle's dimensions. The input bitmap is
	 * returned as is when it already has these dimensions.
	 * 
	 * @param bmp
	 *            : input sampled bitmap.
	 * @param dstW
	 *            : destination scaled width.
	 * @param dstH
	 *            : destination scaled height.
	 * @param scaleType
	 *            : how the bitmap is fitted into the destination.
	 * @return scaled bitmap, or null if the input bitmap is null.
	 */
	public static Bitmap scaleBitmap(Bitmap bmp, int dstW, int dstH, ScaleType scaleType) {
		Bitmap scaled = null;

		if (bmp == null) {
			// NOP
		} else if (dstW == bmp.getWidth() && dstH == bmp.getHeight()) {
			scaled = bmp;
		} else {
			int srcW = bmp.getWidth(), srcH = bmp.getHeight();
			Rect src = calculateCropRect(srcW, srcH, dstW, dstH, scaleType);
			Rect fit = calculateFitRect(srcW, srcH, dstW, dstH, scaleType);

			// The new bitmap takes the fit rectangle's size, not the destination's.
			scaled = Bitmap.createBitmap(fit.width(), fit.height(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(scaled);
			// The filter flag smooths the resampling.
			canvas.drawBitmap(bmp, src, fit, new Paint(Paint.FILTER_BITMAP_FLAG));
		}

		return scaled;
	}

	public static int calculateSampleSize(int iSrcW, int iSrcH, int iDstW, int iDstH, ScaleType iScaleType) {
		int sampleSize;

		if (iScaleType == ScaleType.FIT) {
			// Example: 4000x3000 into 200x200 gives ratio 1.33 > 1, so FIT divides the wider side
			// (4000/200 = 20) while CROP divides the shorter one (3000/200 = 15), keeping the
			// cropped area at least as large as the target.
			sampleSize = ((float) iSrcW / iSrcH > (float) iDstW / iDstH) ? iSrcW / iDstW : iSrcH / iDstH;
		} else {
			sampleSize = ((float) iSrcW / iSrcH > (float) iDstW / iDstH) ? iSrcH / iDstH : iSrcW / iDstW;
		}

		return sampleSize;
	}

	public static Rect calculateCropRect(int iSrcW, int iSrcH, int iDstW, int iDstH, ScaleType iScaleType) {
		Rect crop;

		if (iScaleType == ScaleType.CROP) {
			// Crop the source to the destination ratio
			float dstRatio = (float) iDstW / iDstH;
			if ((float) iSrcW / iSrcH > dstRatio) {
				// Example: 4000x3000 into a square keeps cropW = 3000 and offsetX = 500, giving
				// the centred rectangle (500, 0, 3500, 3000).
				int cropW = (int) (iSrcH * dstRatio);
				int offsetX = (iSrcW - cropW) / 2;
				crop = new Rect(offsetX, 0, cropW + offsetX, iSrcH);
			} else {
				int cropH = (int) (iSrcW / dstRatio);
				int offsetY = (iSrcH - cropH) / 2;
				crop = new Rect(0, offsetY, iSrcW, cropH + offsetY);
			}
		} else {
			// Just use the number as is
			crop = new Rect(0, 0, iSrcW, iSrcH);
		}

		return crop;
	}

	public static Rect calculateFitRect(int iSrcW, int iSrcH, int iDstW, int iDstH, ScaleType iScaleType) {
		Rect fit;

		if (iScaleType == ScaleType.FIT) {
			float srcRatio = (float) iSrcW / iSrcH;
			if (srcRatio > (float) iDstW / iDstH) {
				// Example: srcRatio 1.33 into 200x200 gives (0, 0, 200, 150); FIT output can be
				// smaller than the destination on one axis.
				fit = new Rect(0, 0, iDstW, (int) (iDstW / srcRatio));
			} else {
				fit = new Rect(0, 0, (int) (srcRatio * iDstH), iDstH);
			}
		} else {
			fit = new Rect(0, 0, iDstW, iDstH);
		}

		return fit;
	}
}
