package com.torvenix.virutalbox_floating.sript;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import j.c_2;

/** The click-recorder's store: the clicks of the recording in progress and the scripts saved so far. */
public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    public boolean isRecord;
    public List<Point> addNew = new ArrayList<>();
    private final List<List<Point>> savaScripts = new ArrayList<>();
    private c_2<Integer> onIClickResult;

    public static f_2 getInstance() {
        return INSTANCE;
    }

    /** Saves a copy of the steps as a new script. */
    public void addSavaScript(Context context, List<Point> steps) {
        savaScripts.add(new ArrayList<>(steps));
    }

    public List<List<Point>> getSavaScripts() {
        return savaScripts;
    }

    public void setOnIClickResult(c_2<Integer> onIClickResult) {
        this.onIClickResult = onIClickResult;
    }
}
