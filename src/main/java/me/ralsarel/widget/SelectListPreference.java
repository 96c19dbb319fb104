/*
 * A ListPreference subclass that adds no behavior. Each constructor passes its arguments straight
 * to the matching superclass constructor, so it can be inflated from XML like the base class.
 */
package me.ralsarel.widget;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class SelectListPreference extends ListPreference
{
    /**
     * Uses the four-argument superclass constructor, which exists only on newer platform levels.
     */
    public SelectListPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
    }

    public SelectListPreference(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SelectListPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SelectListPreference(Context context)
    {
        super(context);
    }
}
