package com.torvenix.virutalbox_floating.floatview;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import sandbox.host.GameActivity;

/** Starts the float through the host stand-in, and finds its views by their text. */
@RunWith(RobolectricTestRunner.class)
public abstract class FloatTestBase {
    GameActivity activity;

    @Before
    public void resetFloat() throws Exception {
        newFloat();
        FloatView.isSubViewScrolling = false;
        com.torvenix.virutalbox_floating.sript.f_2.getInstance().getSavaScripts().clear();
    }

    /** Robolectric keeps statics between tests: drop the singleton so the next start builds a new float. */
    static void newFloat() throws Exception {
        Field instance = FloatView.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    FloatView start(Intent intent) {
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return FloatView.getInstance(activity, null);
    }

    FloatView start() {
        return start(new Intent());
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The menu item whose title is text. */
    static View item(FloatView floatView, String text) {
        return (View) find(floatView.tabContainer, text).getParent();
    }

    static void tapLogo(FloatView floatView) {
        ((ViewGroup) floatView.getIvLogoView()).getChildAt(0).performClick();
    }

    /** Whether the menu shows again: the logo and the tab list, and no page. */
    static boolean menuBack(FloatView floatView) {
        View pages = (View) floatView.getIvLogoView().getParent();
        return floatView.getIvLogoView().getVisibility() == View.VISIBLE
                && floatView.tabContainer.getVisibility() == View.VISIBLE
                && ((ViewGroup) pages).getChildAt(2).getVisibility() == View.GONE;
    }

    /** The page that shows in place of the menu. */
    static View page(FloatView floatView) {
        ViewGroup pages = (ViewGroup) ((ViewGroup) floatView.getIvLogoView().getParent()).getChildAt(2);
        return pages.getVisibility() == View.VISIBLE ? pages.getChildAt(0) : null;
    }
}
