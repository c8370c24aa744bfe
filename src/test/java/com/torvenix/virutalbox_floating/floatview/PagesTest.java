/*
 * Tests that each float menu item opens its own page, that "< Back" returns to the menu, and that
 * opening an item again shows the same page object. Scripts saved to the shared script store
 * appear as list rows on these pages. Touching a row's list sets the float's static scrolling flag
 * while the finger is down.
 */
package com.torvenix.virutalbox_floating.floatview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bamen.script.FloatScriptHomeView;

import org.junit.Test;

import java.util.Collections;

public class PagesTest extends FloatTestBase {

    /**
     * Saves one script made of `clicks` identical points, so it is listed as "N clicks".
     */
    private static void saveScript(int clicks) {
        com.torvenix.virutalbox_floating.sript.f_2.getInstance()
                .addSavaScript(null, Collections.nCopies(clicks, new Point(1, 2)));
    }

    /** Touches the page's list: it reports scrolling while the finger is down. */
    private static void assertListTouchReportsScrolling(View list) {
        // The events go to the list's parent container, and both events share one timestamp.
        View scrollView = (View) list.getParent();
        long now = SystemClock.uptimeMillis();
        scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(FloatView.isSubViewScrolling);
        scrollView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(FloatView.isSubViewScrolling);
    }

    @Test
    public void autoClickerOpensItsPageThatListsTheSavedScriptsAsPlans() {
        FloatView floatView = start();
        item(floatView, "Auto-clicker").performClick();
        View page = page(floatView);
        assertTrue(page instanceof com.torvenix.connectdevice.bmfloat.a_2);
        assertNotNull(find(page, "No saved scripts yet"));
        find(page, "< Back").performClick();
        assertTrue(menuBack(floatView));
        item(floatView, "Auto-clicker").performClick();
        // The same instance shows that the page is kept and reused, not rebuilt.
        assertSame(page, page(floatView));

        saveScript(2);
        // The page already exists, so the plan list is refreshed by hand to show the new script.
        floatView.refreshPlanList();
        assertListTouchReportsScrolling((View) find(page, "Plan 1: 2 clicks").getParent());
    }

    @Test
    public void clickRecorderOpensItsPageAndRedisplaysItWhenOpenedAgain() {
        FloatView floatView = start();
        item(floatView, "Click-Recorder").performClick();
        View page = page(floatView);
        assertTrue(page instanceof FloatScriptHomeView);
        find(page, "< Back").performClick();
        assertTrue(menuBack(floatView));

        // The script is saved before reopening, so reopening alone must list it.
        saveScript(3);
        item(floatView, "Click-Recorder").performClick();
        assertSame(page, page(floatView));
        assertListTouchReportsScrolling((View) find(page, "Script 1: 3 clicks").getParent());
    }

    @Test
    public void disableNetworkOpensItsPageAndBackReturns() {
        FloatView floatView = start();
        item(floatView, "Disable Network").performClick();
        View page = page(floatView);
        assertTrue(page instanceof s_2);
        find(page, "< Back").performClick();
        assertTrue(menuBack(floatView));
    }
}
