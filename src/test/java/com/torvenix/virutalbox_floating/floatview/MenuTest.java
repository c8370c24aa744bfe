/*
 * Checks the float menu itself: which items it lists and in what order, the speed tag and red
 * point and how speedHack.txt turns them off, opening and closing through the logo with the
 * reports to the open/close callback, the rebuild when the game turns to landscape, and dragging
 * versus tapping. listen installs a callback that records each report as isOpen, mode and width
 * joined by spaces.
 */
package com.torvenix.virutalbox_floating.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torvenix.virutalbox_floating.utils.f_2;
import com.torvenix.virutalbox_floating.utils.i_2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MenuTest extends FloatTestBase {
    /**
     * The menu's items in order for a start without tips; Add to desktop is present but hidden.
     */
    private static final String[] ITEMS = {"Speed Hack", "Auto-clicker", "Click-Recorder", "Split Screen",
            "Add to desktop", "Disable Network", "Exit"};

    private final List<String> heard = new ArrayList<>();

    private void listen() {
        // Installed after start, so only reports made from then on are recorded, each as a string
        // such as true 0 0.
        i_2.getInstance().setOpenCloseCallBack((view, isOpen, mode, width) -> heard.add(isOpen + " " + mode + " " + width));
    }

    @Test
    public void showsTheClosedMenuWithSpeedDotsUntilSpeedHackIsOff() throws Exception {
        FloatView floatView = start();
        // The float sits in the Activity's content view, the same parent that addContentView uses.
        assertSame(floatView.getParent(), activity.findViewById(android.R.id.content));
        assertEquals(LinearLayout.VERTICAL, floatView.tabContainer.getOrientation());
        assertEquals(View.GONE, floatView.tabContainer.getVisibility());
        assertEquals(ITEMS.length, floatView.tabContainer.getChildCount());
        for (int i = 0; i < ITEMS.length; i++) {
            assertSame(floatView.tabContainer.getChildAt(i), item(floatView, ITEMS[i]));
            assertEquals(ITEMS[i], ITEMS[i].equals("Add to desktop") ? View.GONE : View.VISIBLE,
                    item(floatView, ITEMS[i]).getVisibility());
        }
        View speedTag = ((ViewGroup) floatView.getIvLogoView()).getChildAt(1);
        View redPoint = ((ViewGroup) item(floatView, "Speed Hack")).getChildAt(2);
        assertEquals(View.VISIBLE, speedTag.getVisibility());
        assertEquals(View.VISIBLE, redPoint.getVisibility());

        // Writing 0 to speedHack.txt in the files folder, then rebuilding, removes both the tag
        // and the whole Speed Hack item.
        Files.write(new File(activity.getFilesDir(), "speedHack.txt").toPath(), "0\n".getBytes());
        newFloat();
        floatView = start();
        assertEquals(View.GONE, ((ViewGroup) floatView.getIvLogoView()).getChildAt(1).getVisibility());
        assertEquals(View.GONE, item(floatView, "Speed Hack").getVisibility());
    }

    @Test
    public void logoOpensAndClosesTheMenuAndTellsTheCallback() {
        FloatView floatView = start();
        listen();
        tapLogo(floatView);
        assertEquals(View.VISIBLE, floatView.tabContainer.getVisibility());
        assertTrue(floatView.isFloatMenuOpen());
        tapLogo(floatView);
        assertEquals(View.GONE, floatView.tabContainer.getVisibility());
        // In portrait both reports carry mode 0 and width 0.
        assertEquals(List.of("true 0 0", "false 0 0"), heard);
    }

    @Test
    public void aTurnedGameGetsTheFloatRebuiltInLandscape() {
        FloatView floatView = start();
        tapLogo(floatView);
        // After switching to landscape, a new start gives back the same float object, now in the
        // new Activity's content view, with a horizontal tab row, two-line labels such as Auto and
        // clicker, and the menu still open.
        RuntimeEnvironment.setQualifiers("+land");
        assertSame(floatView, start());
        assertSame(floatView.getParent(), activity.findViewById(android.R.id.content));
        assertEquals(LinearLayout.HORIZONTAL, floatView.tabContainer.getOrientation());
        assertNotNull(find(floatView, "Auto\nclicker"));
        assertEquals(View.VISIBLE, floatView.tabContainer.getVisibility());
        listen();
        tapLogo(floatView);
        // Closing in landscape reports mode 1 and the page width, which is 352 dp in pixels.
        assertEquals(List.of("false 1 " + f_2.dp2px(activity, 352)), heard);
    }

    /**
     * Sends one event at (x, y) through the view's dispatch, then runs pending main-thread work,
     * so a click posted on ACTION_UP has run before the next step.
     */
    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
        return handled;
    }

    @Test
    public void dragMovesTheFloatWhileATapStillReachesTheLogo() {
        FloatView floatView = start();
        // A move of (100, 50) is far beyond the touch slop, so the drag listener moves the float
        // by that amount and the logo gets no tap.
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floatView, MotionEvent.ACTION_MOVE, 110, 60);
        touch(floatView, MotionEvent.ACTION_UP, 110, 60);
        assertEquals(100f, floatView.getX(), 0.5f);
        assertEquals(50f, floatView.getY(), 0.5f);
        assertFalse(floatView.isFloatMenuOpen());

        // Down and up at one point stay within the slop, so the touch passes on as a tap and opens
        // the menu.
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floatView, MotionEvent.ACTION_UP, 10, 10);
        assertTrue(floatView.isFloatMenuOpen());

        // While a page reports that its list is scrolling, a drag leaves the float where it was.
        FloatView.isSubViewScrolling = true;
        touch(floatView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floatView, MotionEvent.ACTION_MOVE, 200, 200);
        assertEquals(100f, floatView.getX(), 0.5f);
    }
}
