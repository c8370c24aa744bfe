/*
 * Shows the click-recorder page: a header whose Back calls the listener given to setListener, and
 * a list of the saved scripts, each labelled Script. The list is filled when the page is built,
 * and again by redisplay or setInit. Touches on the list's scroll area report scrolling to
 * whichever listener ScriptRecordMsgUtils holds at that moment.
 */
package com.bamen.script;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bamen.script.utils.ScriptRecordMsgUtils;
import com.torvenix.virutalbox_floating.floatview.PageViews;
import com.torvenix.virutalbox_floating.floatview.o_2;

/** The click-recorder's page: the saved scripts. */
public class FloatScriptHomeView extends FrameLayout implements o_2 {
    private final LinearLayout scriptList;
    private j.a_2 listener;

    public FloatScriptHomeView(Context context) {
        super(context);
        // The lambda reads the listener field only when Back is tapped, so setListener must have
        // run before the first tap.
        LinearLayout body = PageViews.body(context, "Click-Recorder", () -> listener.onBackParentView());
        scriptList = PageViews.list(body, () -> ScriptRecordMsgUtils.getInstance().getTabFloatMainListener());
        addView(body);
        redisplay();
    }

    public void setListener(j.a_2 listener) {
        this.listener = listener;
    }

    public void redisplay() {
        PageViews.fill(scriptList, "Script");
    }

    @Override
    public void setInit() {
        redisplay();
    }

    @Override
    public void removeScript() {
        // The page shows no recording in progress, so nothing is left to take away.
    }
}
