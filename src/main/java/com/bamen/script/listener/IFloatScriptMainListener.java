package com.bamen.script.listener;

/** What the click-recorder page reports to the float menu. */
public interface IFloatScriptMainListener extends g.f_2 {
    void showScriptRecordView(int state, int tab_width);
}
