package com.torvenix.connectdevice.bmfloat;

import android.content.Context;
import android.widget.RelativeLayout;

/** The auto-clicker's connect page, which f_2 builds. */
public class a_2 extends RelativeLayout {
    a_2(Context context) {
        super(context);
    }
}
