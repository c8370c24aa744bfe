package com.torvenix.virutalbox_floating.floatview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvenix.virutalbox_floating.utils.b_2;
import com.torvenix.virutalbox_floating.utils.f_2;

import java.util.List;
import java.util.function.Supplier;

/** The parts that the float's pages share: the header with the title and Back, and the list of saved scripts. */
public class PageViews {

    /** The page's body on the dark rounded background, headed by Back and the title. */
    public static LinearLayout body(Context context, String title, j.a_2 back) {
        int dp8 = f_2.dp2px(context, 8);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp8, dp8, dp8, dp8);
        body.setBackground(b_2.getInstance().getBgShapeDrawable(context, "#b8000000", 8));
        LinearLayout header = new LinearLayout(context);
        TextView backView = text(context, "< Back");
        backView.setOnClickListener(v -> back.onBackParentView());
        TextView titleView = text(context, title);
        titleView.setPadding(dp8 * 2, 0, 0, 0);
        header.addView(backView);
        header.addView(titleView);
        body.addView(header);
        return body;
    }

    /** Adds a scrolling list under the header; a touch on it reports scrolling until it ends. */
    public static LinearLayout list(LinearLayout body, Supplier<g.f_2> listener) {
        Context context = body.getContext();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        scrollView.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                listener.get().isSubViewScrolling(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.get().isSubViewScrolling(false);
            }
            return false;
        });
        body.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, f_2.dp2px(context, 160)));
        return list;
    }

    /** Lists the saved scripts, each as its name and number of clicks. */
    public static void fill(LinearLayout list, String name) {
        list.removeAllViews();
        List<List<Point>> scripts = com.torvenix.virutalbox_floating.sript.f_2.getInstance().getSavaScripts();
        for (int i = 0; i < scripts.size(); i++) {
            list.addView(text(list.getContext(), name + " " + (i + 1) + ": " + scripts.get(i).size() + " clicks"));
        }
        if (scripts.isEmpty()) {
            list.addView(text(list.getContext(), "No saved scripts yet"));
        }
    }

    private static TextView text(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        int dp8 = f_2.dp2px(context, 8);
        textView.setPadding(0, dp8, 0, dp8);
        return textView;
    }
}
