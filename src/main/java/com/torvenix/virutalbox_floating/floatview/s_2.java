/*
 * The Disable Network page holds only the shared header, whose Back calls the given callback.
 */
package com.torvenix.virutalbox_floating.floatview;

import android.content.Context;
import android.widget.FrameLayout;

/** The Disable Network page. */
public class s_2 extends FrameLayout {
    public s_2(Context context, j.a_2 back) {
        super(context);
        addView(PageViews.body(context, "Disable Network", back));
    }
}
