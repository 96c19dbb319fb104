/*
 * Pairs one GPUImage filter with an adjuster chosen once, at construction, by testing the filter
 * against a fixed list of classes in order. The adjuster keeps a reference back to this object and
 * reads filter through it each time adjust forwards a seek value, so the filter is changed in
 * place. A filter that matches no class, including a plain GPUImageFilter or null, leaves adjuster
 * null; isAdjustable then reports false and adjust does nothing.
 */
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

    /**
     * Package-visible so adjusters can read it through getFilter; it is never replaced, so every
     * adjustment targets this one instance.
     */
    final GPUImageFilter filter;
    /**
     * Null exactly when createAdjuster found no matching class; set once and never replaced.
     */
    private final AdjusterBase<?> adjuster;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
        // Runs after filter is assigned and passes this before construction ends; the adjusters
        // shown only store the reference and read filter later, in applyValue.
        this.adjuster = createAdjuster(filter);
    }

    public boolean isAdjustable() {
        return adjuster != null;
    }

    public void adjust(int percentage) {
        // For a filter that is not adjustable this does nothing rather than throw; percentage
        // reaches applyValue unchecked, so 150 on an emboss filter would set intensity 6.0.
        if (adjuster != null) {
            adjuster.applyValue(percentage);
        }
    }

    /**
     * The first match wins, so the order of tests decides the adjuster; instanceof is false for
     * null, so a null filter falls through to null.
     */
    private AdjusterBase<?> createAdjuster(GPUImageFilter f) {
        // Must stay ahead of the 3x3 texture sampling test: an emboss filter also passes that test
        // and would otherwise get TextureSamplingAdjuster instead of EmbossAdjuster.
        if (f instanceof GPUImageEmbossFilter) return new EmbossAdjuster(this);
        if (f instanceof GPUImage3x3TextureSamplingFilter) return new TextureSamplingAdjuster(this);
        if (f instanceof GPUImageColorBalanceFilter) return new ColorBalanceAdjuster(this);
        if (f instanceof GPUImageContrastFilter) return new ContrastAdjuster(this);
        if (f instanceof GPUImageCrosshatchFilter) return new CrosshatchAdjuster(this);
        if (f instanceof GPUImageDissolveBlendFilter) return new DissolveBlendAdjuster(this);
        if (f instanceof GPUImageMonochromeFilter) return new MonochromeAdjuster(this);
        if (f instanceof GPUImageExposureFilter) return new ExposureAdjuster(this);
        if (f instanceof GPUImageGammaFilter) return new GammaAdjuster(this);
        if (f instanceof GPUImageGaussianBlurFilter) return new GaussianBlurAdjuster(this);
        if (f instanceof GPUImageGlassSphereFilter) return new GlassSphereAdjuster(this);
        if (f instanceof GPUImageHazeFilter) return new HazeAdjuster(this);
        if (f instanceof GPUImageHighlightShadowFilter) return new HighlightShadowAdjuster(this);
        if (f instanceof GPUImageHueFilter) return new HueAdjuster(this);
        if (f instanceof GPUImageLevelsFilter) return new LevelsAdjuster(this);
        if (f instanceof GPUImageOpacityFilter) return new OpacityAdjuster(this);
        if (f instanceof GPUImagePixelationFilter) return new PixelationAdjuster(this);
        if (f instanceof GPUImagePosterizeFilter) return new PosterizeAdjuster(this);
        if (f instanceof GPUImageRGBFilter) return new RgbAdjuster(this);
        if (f instanceof GPUImageSaturationFilter) return new SaturationAdjuster(this);
        if (f instanceof GPUImageSepiaFilter) return new SepiaAdjuster(this);
        if (f instanceof GPUImageSharpenFilter) return new SharpenAdjuster(this);
        if (f instanceof GPUImageSobelEdgeDetection) return new SobelEdgeAdjuster(this);
        if (f instanceof GPUImageSphereRefractionFilter) return new SphereRefractionAdjuster(this);
        if (f instanceof GPUImageSwirlFilter) return new SwirlAdjuster(this);
        if (f instanceof GPUImageVignetteFilter) return new VignetteAdjuster(this);
        if (f instanceof GPUImageWhiteBalanceFilter) return new WhiteBalanceAdjuster(this);
        // Reached by the plain GPUImageFilter that FilterCatalogFactory returns for out-of-range
        // indexes and for types without a case, so those entries are not adjustable.
        return null;
    }
}
