/*
 * Holds the Activity the float was last shown on. FloatManager.show sets it, and actions such as
 * finishing or pinning a shortcut read it.
 */
package com.torvenix.virutalbox_floating.utils;

import android.app.Activity;

/** The game's current Activity, set by the start. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Activity activity;

    public static a_2 getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
