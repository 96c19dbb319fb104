/*
 * Lists the filters in the order the catalog uses them, and gives each one the label shown for it.
 * Several labels differ from the constant names: SOBEL_EDGE shows "Sketch", RGB shows "Red" and
 * HIGHLIGHT_SHADOW shows "Highlights".
 */
package me.ralsarel.activity.preview;

/**
 * The catalog's filters, in strip order (FilterCatalogFactory); EXPOSURE starts at the middle
 * of the seek bar.
 */
public enum FilterType {
    NORMAL("Normal"),
    CONTRAST("Contrast"),
    EXPOSURE("Exposure"),
    SATURATION("Saturation"),
    HUE("Hue"),
    GAMMA("Gamma"),
    SHARPEN("Sharpen"),
    SEPIA("Sepia"),
    VIGNETTE("Vignette"),
    WHITE_BALANCE("White balance"),
    HIGHLIGHT_SHADOW("Highlights"),
    RGB("Red"),
    LEVELS("Levels"),
    COLOR_BALANCE("Color balance"),
    EMBOSS("Emboss"),
    POSTERIZE("Posterize"),
    PIXELATION("Pixelate"),
    CROSSHATCH("Crosshatch"),
    SOBEL_EDGE("Sketch"),
    GAUSSIAN_BLUR("Blur"),
    HAZE("Haze"),
    SWIRL("Swirl"),
    GLASS_SPHERE("Glass sphere"),
    SPHERE_REFRACTION("Sphere"),
    OPACITY("Opacity"),
    MONOCHROME("Monochrome");

    /**
     * Set once by the constructor and never changed. Code in the package reads it directly.
     */
    final String label;

    FilterType(String label) {
        this.label = label;
    }
}
