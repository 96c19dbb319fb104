package jp.co.cyberagent.android.gpuimage;

public class bo extends ae {

	public bo(final String vertexShader1, final String fragmentShader1,
			final String vertexShader2, final String fragmentShader2) {
		super(null);
		a(new x(vertexShader1, fragmentShader1));
		a(new x(vertexShader2, fragmentShader2));
	}

}
