package com.torvenix.virutalbox_floating.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.IOException;
import java.io.InputStream;

/** The float's drawables: the PNGs shipped on the class path, and its rounded backgrounds. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 getInstance() {
        return INSTANCE;
    }

    /** Loads name.png from the class path; null when there is no such file. */
    public Drawable getDrawable(String name) {
        try (InputStream in = b_2.class.getResourceAsStream("/" + name + ".png")) {
            return in == null ? null : Drawable.createFromStream(in, name);
        } catch (IOException e) {
            return null;
        }
    }

    public Drawable getBgShapeDrawable(Context context, String color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(f_2.dp2px(context, radiusDp));
        return drawable;
    }
}
