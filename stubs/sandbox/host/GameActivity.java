package sandbox.host;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.torvenix.virutalbox_floating.connect.m_2;
import com.torvenix.virutalbox_floating.floatview.FloatManager;
import com.torvenix.virutalbox_floating.utils.i_2;

/**
 * Stand-in for the sandbox host app, which is not rebuilt here: a game Activity that hands the float its
 * callbacks, starts it, and passes on the tips text of its Intent.
 */
public class GameActivity extends Activity {
    public static final String EXTRA_TIPS = "tips";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        m_2.getInstance().setmFloatFunSandboxCallBack((isMin, isLandscape, result) ->
                result.onResult(isMin && enterPictureInPictureMode(new PictureInPictureParams.Builder().build()) ? 1 : 0));
        i_2.getInstance().setOpenCloseCallBack((floatView, isOpen, mode, width) ->
                Log.i("GameActivity", "float open " + isOpen + ", mode " + mode + ", width " + width));
        FloatManager.show(this, "02:00:00:00:00:00");
        String tips = getIntent().getStringExtra(EXTRA_TIPS);
        if (tips != null) {
            m_2.getInstance().getmFloatParentCallback().bmTipsShow(tips);
        }
    }
}
