/*
 * Builds the filter strip and the filter for a chosen entry from the same FilterType enum:
 * createCatalog adds one entry per constant with its ordinal as index, and createFilter turns that
 * index back into a fresh GPUImage filter. Because both sides use ordinals, reordering or
 * inserting constants in FilterType shifts catalog entries and created filters together, keeping
 * them matched.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * The filter strip: entry i of the catalog is made by createFilter(i); entry 0 leaves the image
 * as it is.
 */
public class FilterCatalogFactory {

    /**
     * Returns a new catalog on each call; nothing is cached.
     */
    public static FilterCatalog createCatalog() {
        FilterCatalog catalog = new FilterCatalog();
        // values() returns constants in declaration order, so catalog positions follow
        // FilterType's order.
        for (FilterType type : FilterType.values()) {
            // The ordinal is the index createFilter expects: the fourth constant goes in with
            // index 3 and comes back out of createFilter(3).
            catalog.addFilter(type.label, type, type.ordinal());
        }
        return catalog;
    }

    /**
     * Never null: an index outside the catalog gives the plain filter.
     */
    public static GPUImageFilter createFilter(int index) {
        // Both ends are checked: -1 and values().length each return the plain filter instead of
        // throwing ArrayIndexOutOfBoundsException.
        if (index < 0 || index >= FilterType.values().length) {
            return new GPUImageFilter();
        }
        // Looks up by ordinal, the same value createCatalog stored for the entry.
        switch (FilterType.values()[index]) {
            // Each case returns a new filter with the library's default settings, so every
            // selection starts fresh and FilterAdjuster later changes that instance in place.
            case CONTRAST: return new GPUImageContrastFilter();
            case EXPOSURE: return new GPUImageExposureFilter();
            case SATURATION: return new GPUImageSaturationFilter();
            case HUE: return new GPUImageHueFilter();
            case GAMMA: return new GPUImageGammaFilter();
            case SHARPEN: return new GPUImageSharpenFilter();
            case SEPIA: return new GPUImageSepiaFilter();
            case VIGNETTE: return new GPUImageVignetteFilter();
            case WHITE_BALANCE: return new GPUImageWhiteBalanceFilter();
            case HIGHLIGHT_SHADOW: return new GPUImageHighlightShadowFilter();
            case RGB: return new GPUImageRGBFilter();
            case LEVELS: return new GPUImageLevelsFilter();
            case COLOR_BALANCE: return new GPUImageColorBalanceFilter();
            case EMBOSS: return new GPUImageEmbossFilter();
            case POSTERIZE: return new GPUImagePosterizeFilter();
            case PIXELATION: return new GPUImagePixelationFilter();
            case CROSSHATCH: return new GPUImageCrosshatchFilter();
            case SOBEL_EDGE: return new GPUImageSobelEdgeDetection();
            case GAUSSIAN_BLUR: return new GPUImageGaussianBlurFilter();
            case HAZE: return new GPUImageHazeFilter();
            case SWIRL: return new GPUImageSwirlFilter();
            case GLASS_SPHERE: return new GPUImageGlassSphereFilter();
            case SPHERE_REFRACTION: return new GPUImageSphereRefractionFilter();
            case OPACITY: return new GPUImageOpacityFilter();
            case MONOCHROME: return new GPUImageMonochromeFilter();
            // Constants without a case here, including any added to FilterType later, get the
            // plain GPUImageFilter, for which FilterAdjuster finds no adjuster.
            default: return new GPUImageFilter();
        }
    }
}
