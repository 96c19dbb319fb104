package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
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
 * Holds the previewed filter and the adjuster matching its class; a filter without one is not
 * adjustable. Subclasses are tested before their superclasses (Emboss before 3x3 texture
 * sampling).
 */
public class FilterAdjuster {

    final GPUImageFilter filter;
    private final AdjusterBase<?> adjuster;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
        this.adjuster = createAdjuster(filter);
    }

    public boolean isAdjustable() {
        return adjuster != null;
    }

    public void adjust(int percentage) {
        if (adjuster != null) {
            adjuster.applyValue(percentage);
        }
    }

    private AdjusterBase<?> createAdjuster(GPUImageFilter f) {
        if (f instanceof GPUImageEmbossFilter) return new SaturationAdjuster2(this);
        if (f instanceof GPUImage3x3TextureSamplingFilter) return new SharpenAdjuster(this);
        if (f instanceof GPUImageColorBalanceFilter) return new RgbAdjuster(this);
        if (f instanceof GPUImageContrastFilter) return new ExposureAdjuster2(this);
        if (f instanceof GPUImageCrosshatchFilter) return new SmoothingAdjuster(this);
        if (f instanceof GPUImageDissolveBlendFilter) return new ContrastAdjuster2(this);
        if (f instanceof GPUImageMonochromeFilter) return new OpacityAdjuster2(this);
        if (f instanceof GPUImageExposureFilter) return new BrightnessAdjuster(this);
        if (f instanceof GPUImageGammaFilter) return new HighlightAdjuster2(this);
        if (f instanceof GPUImageGaussianBlurFilter) return new GammaAdjuster2(this);
        if (f instanceof GPUImageGlassSphereFilter) return new WhiteBalanceAdjuster(this);
        if (f instanceof GPUImageHazeFilter) return new ToneAdjuster(this);
        if (f instanceof GPUImageHighlightShadowFilter) return new VibranceAdjuster(this);
        if (f instanceof GPUImageHueFilter) return new HueRotationAdjuster(this);
        if (f instanceof GPUImageLevelsFilter) return new ColorAdjuster(this);
        if (f instanceof GPUImageOpacityFilter) return new SepiaAdjuster(this);
        if (f instanceof GPUImagePixelationFilter) return new IntensityAdjuster(this);
        if (f instanceof GPUImagePosterizeFilter) return new ContrastAdjuster(this);
        if (f instanceof GPUImageRGBFilter) return new HueAdjuster(this);
        if (f instanceof GPUImageSaturationFilter) return new SaturationAdjuster(this);
        if (f instanceof GPUImageSepiaFilter) return new GammaAdjuster(this);
        if (f instanceof GPUImageSharpenFilter) return new ExposureAdjuster(this);
        if (f instanceof GPUImageSobelEdgeDetection) return new SharpnessAdjuster(this);
        if (f instanceof GPUImageSphereRefractionFilter) return new VignetteAdjuster(this);
        if (f instanceof GPUImageSwirlFilter) return new HighlightAdjuster(this);
        if (f instanceof GPUImageVignetteFilter) return new OpacityAdjuster(this);
        if (f instanceof GPUImageWhiteBalanceFilter) return new TemperatureAdjuster(this);
        return null;
    }
}
