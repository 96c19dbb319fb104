/*
 * Gives a two-pass group a horizontal step in the first pass and a vertical step in the second.
 * Both steps are set as texelWidthOffset and texelHeightOffset uniforms in texture units: ratio
 * divided by output size. The offsets are written after init and again on every output size
 * change, because they depend on mOutputWidth and mOutputHeight.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

public class bp extends bo {


    public bp(final String vertexShader1, final String fragmentShader1,
            final String vertexShader2, final String fragmentShader2) {
        super(vertexShader1, fragmentShader1, vertexShader2, fragmentShader2);
    }

    @Override
    public void onInit() {
        super.onInit();
        initTexelOffsets();
    }

    /**
     * The pass other than the one stepped gets 0 on that axis. For example, with an output width
     * of 720 and ratio 1, pass one gets 1/720, about 0.00139, and pass two gets 0 horizontally.
     */
    protected void initTexelOffsets() {
        float ratio = getHorizontalTexelOffsetRatio();

        GPUImageFilter program1 = mFilters.get(0);
        int texelWidthOffsetLocation1 = GLES20.glGetUniformLocation(program1.getProgram(),
                "texelWidthOffset");
        int texelHeightOffsetLocation1 = GLES20.glGetUniformLocation(program1.getProgram(),
                "texelHeightOffset");
        program1.setFloat(texelWidthOffsetLocation1, ratio / mOutputWidth);
        program1.setFloat(texelHeightOffsetLocation1, 0.0f);
        ratio = getVerticalTexelOffsetRatio();
        GPUImageFilter program2 = mFilters.get(1);
        int texelWidthOffsetLocation2 = GLES20.glGetUniformLocation(program2.getProgram(),
                "texelWidthOffset");
        int texelHeightOffsetLocation2 = GLES20.glGetUniformLocation(program2.getProgram(),
                "texelHeightOffset");
        program2.setFloat(texelWidthOffsetLocation2, 0.0f);
        program2.setFloat(texelHeightOffsetLocation2, ratio / mOutputHeight);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        initTexelOffsets();
    }

    /**
     * Overriding either getter scales that pass's step; for example, 2.0 at height 1280 gives
     * 2/1280.
     */
    public float getVerticalTexelOffsetRatio() {
        return 1.0f;
    }

    public float getHorizontalTexelOffsetRatio() {
        return 1.0f;
    }
}
