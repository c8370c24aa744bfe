/*
 * Starts the float in the host Activity under Robolectric and checks what each action does: Speed
 * Hack's page and its one-time dots, Split Screen, Exit, Add to desktop with and without pin
 * support, the tips dialog, and the k_2 dialog's buttons. Each test begins through FloatTestBase,
 * which clears the float singleton and the saved scripts before every test. Items and buttons are
 * found by their visible text, so a changed label breaks these lookups.
 */
package com.torvenix.virutalbox_floating.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.torvenix.virutalbox_floating.base.k_2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import sandbox.host.GameActivity;

public class ActionsTest extends FloatTestBase {

    @Test
    public void speedHackHidesTheDotsForGoodAndOpensItsPage() throws Exception {
        FloatView floatView = start();
        item(floatView, "Speed Hack").performClick();
        assertTrue(page(floatView) instanceof j_2);
        assertEquals(View.GONE, floatView.getIvLogoView().getVisibility());
        assertEquals(View.GONE, ((ViewGroup) floatView.getIvLogoView()).getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) item(floatView, "Speed Hack")).getChildAt(2).getVisibility());
        assertEquals("1", com.torvenix.virutalbox_floating.utils.j_2.getString("isSpeedKnowed"));
        // reportModUse only logs, so its FloatConnect log line is how the test sees the call with
        // id 4 and four zeros.
        assertTrue(ShadowLog.getLogsForTag("FloatConnect").stream().anyMatch(log -> log.msg.equals("mod use 4 0 0 0 0")));
        find(page(floatView), "< Back").performClick();
        assertTrue(menuBack(floatView));

        // newFloat drops only the view singleton; the preference written above remains, and that
        // keeps the tag hidden on the new float.
        newFloat();
        floatView = start();
        assertEquals(View.GONE, ((ViewGroup) floatView.getIvLogoView()).getChildAt(1).getVisibility());
    }

    @Test
    public void splitScreenPutsTheGameInPictureInPicture() {
        FloatView floatView = start();
        item(floatView, "Split Screen").performClick();
        // Split Screen is checked only through the Activity's own picture-in-picture state.
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void exitFinishesTheGame() {
        item(start(), "Exit").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addToDesktopPinsTheGameOrOffersItsSettings() {
        FloatView floatView = start();
        // Registers a launcher filter for the host Activity so that getLaunchIntentForPackage
        // finds it; the pinned shortcut's intent then names that Activity.
        ComponentName game = new ComponentName(activity, GameActivity.class);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);

        item(floatView, "Add to desktop").performClick();
        assertEquals(game, shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent());

        // With pinning switched off, a k_2 dialog shows instead, and its Go to setting button
        // opens the app-details settings.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        item(floatView, "Add to desktop").performClick();
        k_2 dialog = (k_2) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), "Go to setting").performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Uri.fromParts gives package: followed by the name, so the data string must match the
        // host's own package name.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void tipsAddAnItemBeforeExitAndShowTheDialogOncePerPackage() throws Exception {
        // The tips text arrives as an Activity extra. With it, the float adds a Tips item second
        // from the end and shows the tips dialog at once.
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_TIPS, "Tap twice");
        FloatView floatView = start(intent);
        int count = floatView.tabContainer.getChildCount();
        assertSame(item(floatView, "Tips"), floatView.tabContainer.getChildAt(count - 2));
        k_2 dialog = (k_2) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), "Got it").performClick();
        assertFalse(dialog.isShowing());

        // Tapping Tips builds a new dialog each time, and that dialog carries the tips text.
        item(floatView, "Tips").performClick();
        k_2 again = (k_2) ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        assertTrue(find(again.getWindow().getDecorView(), "Tap twice") != null);
        find(again.getWindow().getDecorView(), "Got it").performClick();
        assertFalse(again.isShowing());

        // After turning to landscape and rebuilding, Tips stays second from the end.
        RuntimeEnvironment.setQualifiers("+land");
        floatView.resetViewHV(activity);
        assertSame(item(floatView, "Tips"), floatView.tabContainer.getChildAt(floatView.tabContainer.getChildCount() - 2));

        // A new float for the same package shows nothing on start: the latest dialog is still the
        // earlier one, so the automatic dialog shows once per package.
        newFloat();
        start(intent);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dialogShowsItsButtonsByTypeAndReportsTheClickedOne() {
        start();
        k_2 both = k_2.createNewDialog(activity, 2, false).setCancel("Cancel").setConfirm("OK");
        both.show();
        View decor = both.getWindow().getDecorView();
        assertEquals(View.VISIBLE, find(decor, "Cancel").getVisibility());
        List<Integer> clicks = new ArrayList<>();
        both.setOnClickListener((dialog, type) -> clicks.add(type));
        find(decor, "Cancel").performClick();
        assertFalse(both.isShowing());
        // The dialog is already dismissed here, but performClick still runs the handler, so the
        // second report arrives.
        find(decor, "OK").performClick();
        assertEquals(List.of(2, 3), clicks);

        // Type 3 keeps the Cancel view but sets it to GONE.
        k_2 confirmOnly = k_2.createNewDialog(activity, 3, false).setCancel("Cancel").setConfirm("OK");
        confirmOnly.show();
        assertEquals(View.GONE, find(confirmOnly.getWindow().getDecorView(), "Cancel").getVisibility());
    }
}
