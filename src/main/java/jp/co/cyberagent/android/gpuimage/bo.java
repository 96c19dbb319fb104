/*
 * Chains two GPUImageFilter passes built from the two vertex and fragment shader pairs, added in
 * order.
 */
package jp.co.cyberagent.android.gpuimage;

public class bo extends GPUImageFilterGroup {

	public bo(final String vertexShader1, final String fragmentShader1,
			final String vertexShader2, final String fragmentShader2) {
		super(null);
		addFilter(new GPUImageFilter(vertexShader1, fragmentShader1));
		addFilter(new GPUImageFilter(vertexShader2, fragmentShader2));
	}

}
