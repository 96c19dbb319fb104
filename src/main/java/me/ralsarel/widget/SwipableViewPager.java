/*
 * A ViewPager whose swiping can be turned off. While paging is disabled it handles no touch events
 * and intercepts none, so touches reach its children and only code can change pages.
 */
package me.ralsarel.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Not so swipable view pager
 * */
public class SwipableViewPager extends ViewPager
{
    private boolean pagingEnabled = true;

    public SwipableViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return this.pagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return this.pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public void setCurrentItem(int item)
    {
        // Page changes from code scroll smoothly only while paging is enabled; otherwise they jump
        // straight to the page.
        setCurrentItem(item, this.pagingEnabled);
    }

    public void setPagingEnabled(boolean enabled)
    {
        this.pagingEnabled = enabled;
    }
}
