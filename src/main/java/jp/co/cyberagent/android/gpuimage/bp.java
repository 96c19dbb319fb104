package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

public class bp extends bo {


    public bp(final String vertexShader1, final String fragmentShader1,
            final String vertexShader2, final String fragmentShader2) {
        super(vertexShader1, fragmentShader1, vertexShader2, fragmentShader2);
    }

    @Override
    public void a() {
        super.a();
        p();
    }

    protected void p() {
        float ratio = c();

        x program1 = g.get(0);
        int texelWidthOffsetLocation1 = GLES20.glGetUniformLocation(program1.l(),
                "texelWidthOffset");
        int texelHeightOffsetLocation1 = GLES20.glGetUniformLocation(program1.l(),
                "texelHeightOffset");
        program1.a(texelWidthOffsetLocation1, ratio / e);
        program1.a(texelHeightOffsetLocation1, 0.0f);
        ratio = b();
        x program2 = g.get(1);
        int texelWidthOffsetLocation2 = GLES20.glGetUniformLocation(program2.l(),
                "texelWidthOffset");
        int texelHeightOffsetLocation2 = GLES20.glGetUniformLocation(program2.l(),
                "texelHeightOffset");
        program2.a(texelWidthOffsetLocation2, 0.0f);
        program2.a(texelHeightOffsetLocation2, ratio / f);
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
        p();
    }

    public float b() {
        return 1.0f;
    }

    public float c() {
        return 1.0f;
    }
}
