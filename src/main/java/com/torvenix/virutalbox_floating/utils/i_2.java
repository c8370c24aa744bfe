/*
 * Holds the one callback told when the float menu opens or closes. It is null until set, and a
 * later set replaces it.
 */
package com.torvenix.virutalbox_floating.utils;

import j.d_2;

/** Holds the host's open/close callback. */
public class i_2 {
    private static final i_2 INSTANCE = new i_2();
    private d_2 openCloseCallBack;

    public static i_2 getInstance() {
        return INSTANCE;
    }

    public d_2 getOpenCloseCallBack() {
        return openCloseCallBack;
    }

    public void setOpenCloseCallBack(d_2 callBack) {
        openCloseCallBack = callBack;
    }
}
