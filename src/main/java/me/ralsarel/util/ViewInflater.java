/*
 * Inflates a layout as a new sibling of the given view: it uses the view's parent for layout
 * params and then appends the result as that parent's last child. The view must already have a
 * parent, and that parent must be a ViewGroup.
 */
package me.ralsarel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflater {

    public static View inflateInto(Context context, View view, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) view.getParent();
        View inflated = inflater.inflate(layoutId, root, false);
        root.addView(inflated);
        return inflated;
    }

}
