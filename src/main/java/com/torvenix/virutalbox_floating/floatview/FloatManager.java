package com.torvenix.virutalbox_floating.floatview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torvenix.virutalbox_floating.utils.a_2;
import com.torvenix.virutalbox_floating.utils.j_2;

/** The start: puts the float menu on the game's Activity. */
public class FloatManager {

    public static FloatView show(Activity activity, String mac) {
        a_2.getInstance().setActivity(activity);
        j_2.init(activity);
        FloatView floatView = FloatView.getInstance(activity, mac);
        // A turned game is a new Activity: take the float off the old one and rebuild it for the new orientation.
        if (floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView.resetViewHV(activity);
        floatView.setOnTouchListener(new DragListener());
        activity.addContentView(floatView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return floatView;
    }

    /** Moves the float with a finger; a touch that stays within the touch slop is a tap and reaches the menu. */
    private static class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = view.getX();
                    startY = view.getY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                        return false;
                    }
                    dragging = true;
                    view.setX(startX + dx);
                    view.setY(startY + dy);
                    return true;
                default:
                    return dragging;
            }
        }
    }
}
