/*
 * Base for the per-filter adjusters: each holds the FilterAdjuster that made it and reads that
 * owner's filter on demand, so the unchecked cast in getFilter holds only while FilterAdjuster
 * pairs adjusters with matching filter classes.
 */
package me.ralsarel.activity.preview;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Turns a seek-bar position (0..100) into one filter setting. Each subclass drives one filter
 * class, which FilterAdjuster matches it to.
 */
abstract class AdjusterBase<T extends GPUImageFilter> {

    private final FilterAdjuster owner;

    AdjusterBase(FilterAdjuster owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    T getFilter() {
        return (T) owner.filter;
    }

    public abstract void applyValue(int progress);

    /**
     * Linear: 0 gives start, 100 gives end.
     */
    protected float range(int percentage, float start, float end) {
        // Example: range(50, 0.0f, 4.0f) = 4.0 * 50 / 100 + 0 = 2.0; values beyond 0..100
        // extrapolate along the same line.
        return (end - start) * percentage / 100.0f + start;
    }

    protected float mapValue(int percentage, float start, float end) {
        return range(percentage, start, end);
    }

    protected int mapValue(int percentage, int start, int end) {
        // Integer arithmetic truncates: mapValue(33, 0, 10) = 330 / 100 + 0 = 3, not 3.3.
        return (end - start) * percentage / 100 + start;
    }
}
