package me.ixvalix.moreimages.media;

/**
 * The scale type chosen here also decides the sample size and the crop and fit rects in
 * BitmapScaler.
 */
public enum ScaleType {
	/** Crop the media to the destination's aspect ratio and scale it to fill
	the whole destination. */
	CROP,
	/** Scale the media uniformly (maintain the media's aspect ratio) so that
	both dimensions (width and height) of the media will be equal to or less
	than the corresponding dimension of the destination. */
	FIT;
}
