/*
 * A mutable width and height pair with package-visible fields and no checks.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * a width and height pair used to force the measured size of a view
 */
public class br {
    int width;
    int height;
}
