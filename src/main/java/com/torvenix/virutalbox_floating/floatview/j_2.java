/*
 * The Speed Hack page holds only the shared header, whose Back calls the given callback.
 */
package com.torvenix.virutalbox_floating.floatview;

import android.content.Context;
import android.widget.FrameLayout;

/** The Speed Hack page. */
public class j_2 extends FrameLayout {
    public j_2(Context context, j.a_2 back) {
        super(context);
        addView(PageViews.body(context, "Speed Hack", back));
    }
}
