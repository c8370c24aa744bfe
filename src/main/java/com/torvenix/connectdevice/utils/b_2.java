/*
 * One shared holder for the listener that the auto-clicker page reports Back and scrolling to. It
 * stays null until it is set, and each set replaces it.
 */
package com.torvenix.connectdevice.utils;

/** Holds the float menu's listener for the auto-clicker page. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private g.f_2 iFloatConnectMainListener;

    public static b_2 getInstance() {
        return INSTANCE;
    }

    public g.f_2 getIFloatConnectMainListener() {
        return iFloatConnectMainListener;
    }

    public void setIFloatConnectMainListener(g.f_2 listener) {
        iFloatConnectMainListener = listener;
    }
}
