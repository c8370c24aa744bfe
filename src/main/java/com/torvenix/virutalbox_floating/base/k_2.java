/*
 * Builds a dialog in code with a title, a content line and a row holding Cancel and Confirm, and
 * no window title. The private constructor leaves createNewDialog as the only way to make one, and
 * it hides Cancel unless the type is 2. Callers chain the setters to fill in the texts and the
 * listener, then call show. A button click dismisses the dialog first, then reports that button's
 * own type to the listener set at that moment.
 */
package com.torvenix.virutalbox_floating.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.virutalbox_floating.utils.f_2;

/** A dialog built in code: a title, the content as given, and a Confirm button, with Cancel beside it for type 2. */
public class k_2 extends Dialog {

    /**
     * Hears a button click: type is 2 for Cancel and 3 for Confirm, whatever type the dialog was
     * created with.
     */
    public interface a_2 {
        void OnViewClick(k_2 dialog, int type);
    }

    private final TextView title;
    private final TextView content;
    private final Button cancel;
    private final Button confirm;
    private a_2 listener;

    private k_2(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, used for the outer padding and for the gap above and below the content;
        // at density 2 it is 32 px.
        int dp16 = f_2.dp2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp16, dp16, dp16, dp16);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        content = new TextView(activity);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(0, dp16, 0, dp16);
        LinearLayout buttons = new LinearLayout(activity);
        // Both buttons exist in every dialog, and Cancel is only hidden, so setCancel still sets
        // text on a type 3 dialog.
        cancel = button(activity, 2);
        confirm = button(activity, 3);
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
    }

    /** A button that dismisses the dialog and reports its type to the listener set at click time. */
    private Button button(Activity activity, int type) {
        Button button = new Button(activity);
        button.setOnClickListener(v -> {
            // Dismissing comes first, so the dialog closes even when no listener is set.
            dismiss();
            if (listener != null) {
                listener.OnViewClick(this, type);
            }
        });
        return button;
    }

    /** Type 2 shows Cancel and Confirm, type 3 Confirm alone. */
    public static k_2 createNewDialog(Activity activity, int type, boolean cancelOnTouchOutside) {
        k_2 dialog = new k_2(activity);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Any type other than 2, not just 3, leaves Confirm alone on screen.
        dialog.cancel.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        return dialog;
    }

    public k_2 setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public k_2 setContent(String text) {
        content.setText(text);
        return this;
    }

    public k_2 setCancel(String text) {
        cancel.setText(text);
        return this;
    }

    public k_2 setConfirm(String text) {
        confirm.setText(text);
        return this;
    }

    public k_2 setOnClickListener(a_2 listener) {
        // Read at click time, so the listener may be set before or after show.
        this.listener = listener;
        return this;
    }
}
