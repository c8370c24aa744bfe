/*
 * Builds the memory page once per process. The first getInstance call creates it with its context,
 * and every later call returns that same view whatever context it passes. Back calls the callback
 * set most recently, read when tapped, so that callback must be set first.
 */
package com.torvenix.virutalbox_floating.memory.modifier.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.torvenix.virutalbox_floating.floatview.PageViews;

/** The memory page, built once. */
public class g_2 extends FrameLayout {
    private static g_2 instance;
    private j.a_2 iChildFrameLyoutCallBack;

    private g_2(Context context) {
        super(context);
        addView(PageViews.body(context, "Memory", () -> iChildFrameLyoutCallBack.onBackParentView()));
    }

    public static g_2 getInstance(Context context) {
        if (instance == null) {
            instance = new g_2(context);
        }
        return instance;
    }

    public void setIChildFrameLyoutCallBack(j.a_2 callBack) {
        iChildFrameLyoutCallBack = callBack;
    }
}
