/*
 * One process-wide holder for the listener that the click-recorder page's list reports scrolling
 * to. It is null until setTabFloatMainListener runs, and each later set replaces the earlier
 * value.
 */
package com.bamen.script.utils;

import com.bamen.script.listener.IFloatScriptMainListener;

/** Holds the float menu's listener for the click-recorder page. */
public class ScriptRecordMsgUtils {
    private static final ScriptRecordMsgUtils INSTANCE = new ScriptRecordMsgUtils();
    private IFloatScriptMainListener tabFloatMainListener;

    public static ScriptRecordMsgUtils getInstance() {
        return INSTANCE;
    }

    public IFloatScriptMainListener getTabFloatMainListener() {
        return tabFloatMainListener;
    }

    public void setTabFloatMainListener(IFloatScriptMainListener listener) {
        tabFloatMainListener = listener;
    }
}
