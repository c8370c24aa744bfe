package j;

import android.view.View;

/** Hears the float menu open or close: mode 0 and width 0 in portrait, mode 1 and the page width in landscape. */
public interface d_2 {
    void onResult(View floatView, boolean isOpen, int mode, int width);
}
