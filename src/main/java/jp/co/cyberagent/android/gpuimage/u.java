/*
 * A 3×3 emboss kernel with 1 at the centre and ±intensity or ±2·intensity off the centre,
 * antisymmetric about it. Intensity 0 gives the identity kernel. onInit reapplies the stored
 * intensity after the superclass init.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * A 3x3 emboss convolution whose kernel is scaled by an intensity value
 */

public class u extends GPUImage3x3ConvolutionFilter {

    private float mIntensity;

    public u() {
        this(1.0f);
    }


    public u(final float intensity) {
        super();
        this.mIntensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        setIntensity(mIntensity);
    }

    public void setIntensity(final float intensity) {
        this.mIntensity = intensity;
        final float[] matrix = new float[]{-2 * intensity, -intensity, 0,
                -intensity, 1, intensity,
                0, intensity, 2 * intensity};
        setConvolutionKernel(matrix);
    }
}
