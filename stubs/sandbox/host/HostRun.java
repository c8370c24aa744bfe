package sandbox.host;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.virutalbox_floating.floatview.FloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command of the README, not a test: runs the host stand-in under Robolectric (-Dtips=TEXT passes
 * tips), opens the menu with a tap on the logo and prints the menu items that the float holds and whether each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {
    @Test
    public void run() {
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_TIPS, System.getProperty("tips"));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        FloatView floatView = FloatView.getInstance(activity, null);
        ((ViewGroup) floatView.getIvLogoView()).getChildAt(0).performClick();
        System.out.println("Float on " + activity.getClass().getSimpleName() + ", menu open: " + floatView.isFloatMenuOpen());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) floatView.getChildAt(0)).getChildAt(1);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View item = tabs.getChildAt(i);
            TextView title = (TextView) ((LinearLayout) item).getChildAt(1);
            System.out.println("  " + title.getText() + (item.getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)"));
        }
    }
}
