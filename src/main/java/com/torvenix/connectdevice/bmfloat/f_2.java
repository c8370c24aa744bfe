/*
 * Builds the auto-clicker page inside an a_2 layout. Back and the list's scroll touches both go to
 * the listener held by the connectdevice b_2 holder, which is read when each event happens.
 * refreshPlanList fills the list with the saved scripts, each named Plan, and needs initView
 * first, because planList is set there.
 */
package com.torvenix.connectdevice.bmfloat;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torvenix.connectdevice.utils.b_2;
import com.torvenix.virutalbox_floating.floatview.PageViews;

/** Builds the auto-clicker's connect page and lists the saved scripts on it as plans. */
public class f_2 {
    private LinearLayout planList;

    public RelativeLayout initView(Context context) {
        RelativeLayout page = new a_2(context);
        LinearLayout body = PageViews.body(context, "Auto-clicker",
                () -> b_2.getInstance().getIFloatConnectMainListener().onBackParentView());
        planList = PageViews.list(body, () -> b_2.getInstance().getIFloatConnectMainListener());
        page.addView(body);
        return page;
    }

    public void refreshPlanList() {
        PageViews.fill(planList, "Plan");
    }
}
