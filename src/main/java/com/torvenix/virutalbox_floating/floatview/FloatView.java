/*
 * Builds and runs a floating overlay menu as one shared FrameLayout: a logo icon that shows or
 * hides a list of feature items, and a side panel (subContentContainer) that holds one feature
 * page at a time. The constructor measures the display to choose portrait, a vertical column of
 * rows, or landscape, a horizontal strip of cells. It then converts dp sizes and calls initView,
 * which builds the views, attaches click listeners and registers callbacks with m_2. Item clicks
 * go through switchView, which swaps the panel's page and hides the icon and list while a page is
 * open; each page's back callback calls onBackView to restore them. resetViewHV rebuilds the whole
 * tree when orientation flips, and dispatchTouchEvent hands touches to an external listener unless
 * a page reports that it is scrolling.
 */
package com.torvenix.virutalbox_floating.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bamen.script.FloatScriptHomeView;
import com.bamen.script.listener.IFloatScriptMainListener;
import com.bamen.script.utils.ScriptRecordMsgUtils;
import com.torvenix.virutalbox_floating.base.k_2;
import com.torvenix.virutalbox_floating.connect.m_2;
import com.torvenix.virutalbox_floating.memory.modifier.widget.g_2;
import com.torvenix.virutalbox_floating.utils.a_2;
import com.torvenix.virutalbox_floating.utils.b_2;
import com.torvenix.virutalbox_floating.utils.f_2;
import com.torvenix.virutalbox_floating.utils.i_2;

import j.h_2;

/**
 * A single instance is created through getInstance, because the constructor is private; callbacks
 * registered with other singletons refer back to it through mInstance.
 */
public class FloatView extends FrameLayout {

    /**
     * Page keys passed to switchView and stored in openType. TIPS has no case in switchView, so
     * switching to it only updates openType and funTabDetailHide and changes no visibility.
     */
    private final int JIASU = 0;
    private final int SCRIPT = 1;
    private final int MEMORY = 2;
    private final int TIPS = 3;
    private final int CON_DEV = 4;
    private final int DIS_WORK = 6;
    private final int SCRIPT_IV = 1;//views 中脚本图标的key
    /**
     * Key of the title TextView that goes with SCRIPT_IV. Both keys are filled only by an item
     * whose title is exactly "Auto-clicker"; the handler, startScriptRecording, stopScriptRecord
     * and playScript all read them back.
     */
    private final int SCRIPT_TV = 2;
    private RelativeLayout contentContainer;
    private View redPoint;
    private View redSettPoint;
    private View speedTag;
    /**
     * Toggled by the logo click and passed to setFloatMenuOpen, so it tracks whether tabContainer
     * is shown. It starts false, so a freshly built menu shows only the icon, and resetViewHV
     * keeps the value across a rebuild.
     */
    private boolean isFloatMenuOpen = false;
    LinearLayout tabContainer;
    RelativeLayout rlIcon;
    /**
     * Set from the display size, where width greater than height means landscape, so a square
     * display counts as portrait. It decides the layout of every item and of the tab list, so it
     * must be set before initView runs.
     */
    private boolean isVer = false; // is vertical 是否竖屏
    /**
     * Computed in initView before the Speed Hack item is built, because it also decides whether
     * that item receives the red dot.
     */
    private boolean isShowSpeedTag;  // is show red point of speed
    private ImageView ivLogoView;

    private LinearLayout playFun;
    private LinearLayout jiasuFun;
    private LinearLayout connectDeviceFun;
    private LinearLayout splitFun;
    private LinearLayout memoryFun;
    private LinearLayout addDesktopFun;
    private LinearLayout exitFun;
    private LinearLayout bmTips;
    private LinearLayout disableNetworkFun;
    private FrameLayout subContentContainer;
    private FrameLayout jiasuLayout;
    private FrameLayout scriptLayout;//脚本 layout
    private FrameLayout memoryLayout;
    private FrameLayout disableNetworkLayout;
    private RelativeLayout connectDevLayout;
    private com.torvenix.connectdevice.bmfloat.f_2 connectClickView;
    /**
     * Holds the script icon and title views under SCRIPT_IV and SCRIPT_TV. A later item with the
     * same key replaces the earlier entry, so after a rebuild the entries point at the new views.
     */
    private SparseArray<View> views = new SparseArray<>();
    /**
     * Last type passed to switchView. The connect-device and recorder listeners compare against it
     * to tell whether a tap lands on the page that is already selected.
     */
    public int openType = 0;//jiasu
    /**
     * Holds the isOpenSubView value from the last switchView call, so it is true while a page is
     * open. A second tap on the same item passes its negation: with openType SCRIPT and this true,
     * the tap calls switchView(SCRIPT, false) and closes the page.
     */
    public boolean funTabDetailHide = true;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built instance.
     */
    private static volatile FloatView mInstance = null;

    /**
     * Static flag written by the connect-device and script pages through their listeners. While it
     * is true, dispatchTouchEvent skips mOnTouchListener so the page's own scrolling gets the
     * gesture.
     */
    public static boolean isSubViewScrolling=false;

    /**
     * Content of both Tips dialogs. bmTipsShow sets it, and resetViewHV passes it back into the
     * same callback so the Tips item comes back after a rebuild.
     */
    private String bmTipsJson;//小八温馨提示json


    //初始化
    private FloatView(Context context, String mac) {
        super(context);
        // The display is read once here; later orientation changes are picked up only through
        // resetViewHV.
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        if (size.x > size.y) {
            isVer = false;
        } else { //竖屏
            isVer = true;
        }
        Log.w("float", "isVer = " + isVer);
        // Every dp size must be converted before initView, because funCommonView, funCommonViewHor
        // and initView read these fields, which stay 0 until assigned.
        dp50 = f_2.dp2px(context, 50);
        dp12 = f_2.dp2px(context, 12);
        dp4 = f_2.dp2px(context, 4);
        dp16 = f_2.dp2px(context, 16);
        dp44 = f_2.dp2px(context, 44);
        dp32 = f_2.dp2px(context, 32);
        // The width of a portrait menu row.
        dp116 = f_2.dp2px(context, 60 + 56);
        dp8 = f_2.dp2px(context, 8);
        dp13 = f_2.dp2px(context, 13);
        dp14 = f_2.dp2px(context, 14);
        dp18 = f_2.dp2px(context, 18);
        // The height of a landscape menu cell.
        dp60 = f_2.dp2px(context, 60);
        // initView also calls setListeners and aidlCallBack, so listeners and m_2 callbacks are
        // live once the constructor returns.
        initView(context);
        // Runs after the views are built and passes the package name of the context this view was
        // created with.
        m_2.getInstance().setGamePackageName(context.getPackageName());
    }

    /**
     * Attaches the Tips click behaviour and does nothing if the Tips item has not been built yet.
     * A click records TIPS as the open type, then shows the dialog with bmTipsJson. If no Activity
     * is available, no dialog appears and the TIPS state stays set until another switchView call.
     */
    private void bmTipsClick() {
        if (bmTips == null) {
            return;
        }
        bmTips.setOnClickListener(v -> {
            m_2.getInstance().tdStatistics("小八温馨提示");
            switchView(TIPS, true);
                Activity activity = a_2.getInstance().getActivity();
                if (activity != null) {
                    k_2 dialog = k_2.createNewDialog(activity, 3, false);
                    dialog
                            .setConfirm("Got it")
                            .setContent(bmTipsJson)
                            .setTitleText("Tips")
                            .setOnClickListener(new k_2.a_2() {
                                @Override
                                public void OnViewClick(k_2 clickedDialog, int type) {
                                    // Only a click reported with type 3 resets the state through
                                    // switchView(TIPS, false); other types leave openType at TIPS.
                                    if (type == 3) {
                                        switchView(TIPS, false);
                                    }
                                }
                            }).show();
                }
        });
    }

    /**
     * Builds one menu item. In portrait it is a 116 dp row with a 16 dp icon, a weighted title and
     * an optional red dot. Landscape delegates to funCommonViewHor. redPointView must be non-null
     * whenever hasRedPoint is true.
     */
    private LinearLayout funCommonView(Context context, String title, String imgName, boolean hasRedPoint, final View redPointView, boolean isLastItem, boolean isFirstItem) {
        if (!isVer) {
            return funCommonViewHor(context, title, imgName, hasRedPoint, redPointView, isLastItem);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                dp116,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linearLayout.setLayoutParams(linearParams);
        // Top padding is 14 dp for the first row and 18 dp for the others, and bottom padding is
        // 14 dp only for the last row. The gap between rows therefore comes from each row's top
        // padding, and the column ends with 14 dp at both edges.
        linearLayout.setPadding(dp8, isFirstItem ? dp14 : dp18, dp8, isLastItem ? dp14 : 0);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams linearParamsImg = new LinearLayout.LayoutParams(
                dp16,
                dp16
        );
        imageView.setLayoutParams(linearParamsImg);
        imageView.setImageDrawable(b_2.getInstance().getDrawable(imgName));
        linearLayout.addView(imageView);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams linearParamsTxt = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Weight 1 lets the title take whatever width is left after the 16 dp icon and the
        // optional 6 dp dot. The row's 116 dp minus 8 dp padding on each side leaves 100 dp for
        // the three, which pushes the dot to the right edge.
        linearParamsTxt.weight = 1;
        textView.setLayoutParams(linearParamsTxt);
        textView.setText(title);
        textView.setPadding(dp4, 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        linearLayout.addView(textView);

        if (hasRedPoint) {
            LinearLayout.LayoutParams redPointParams = new LinearLayout.LayoutParams(
                    f_2.dp2px(context, 6),
                    f_2.dp2px(context, 6)
            );
            redPointParams.setMargins(0, dp4, 0, 0);
            // The caller owns redPointView and keeps a reference to it; initView stores it in
            // redPoint so the Speed Hack click can hide this same dot later. A view already
            // attached to another parent cannot be added here, which is why initView passes a new
            // View on every build.
            redPointView.setLayoutParams(redPointParams);
            redPointView.setBackground(b_2.getInstance().getDrawable("bm_magic_icon_red_point"));
            linearLayout.addView(redPointView);
        }


        // The item is registered under the script keys only on an exact title match, so the
        // recorder code finds the icon and text only when such an item exists.
        if ("Auto-clicker".equals(title)) {
            views.append(SCRIPT_IV, imageView);
            views.append(SCRIPT_TV, textView);
        }
        return linearLayout;
    }

    /**
     * Builds a 44×60 dp landscape cell. A top area holding the centred icon and a bottom area
     * holding the title each have weight 2 on a height of 0, so each gets half, 30 dp, of the 60
     * dp cell. Only the last cell gets a 4 dp right margin, and there is no first-item case.
     */
    private LinearLayout funCommonViewHor(Context context, String title, String imgName, boolean hasRedPoint, final View redPointView, boolean isLastItem) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                dp44,
                dp60);
        if (isLastItem) {
            linearParams.rightMargin = dp4;
        }
        linearLayout.setLayoutParams(linearParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout stripRelative =new RelativeLayout(context);
        LinearLayout.LayoutParams stripParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,0);
        stripParams.weight=2;
        stripRelative.setLayoutParams(stripParams);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams linearParamsImg = new RelativeLayout.LayoutParams(
                dp16,
                dp16
        );
        linearParamsImg.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The generated id lets the red dot's ALIGN_RIGHT rule refer to the icon inside the same
        // RelativeLayout.
        imageView.setId(View.generateViewId());
        imageView.setLayoutParams(linearParamsImg);
        imageView.setImageDrawable(b_2.getInstance().getDrawable(imgName));
        stripRelative.addView(imageView);

        if (hasRedPoint) {
            RelativeLayout.LayoutParams redPointParams = new RelativeLayout.LayoutParams(
                    f_2.dp2px(context, 6),
                    f_2.dp2px(context, 6)
            );
            // The dot's right edge lines up with the icon's right edge, and the 4 dp top margin
            // moves it down from the cell's top.
            redPointParams.addRule(RelativeLayout.ALIGN_RIGHT,imageView.getId());
            redPointParams.setMargins(0, dp4, 0, 0);
            redPointView.setLayoutParams(redPointParams);
            redPointView.setBackground(b_2.getInstance().getDrawable("bm_magic_icon_red_point"));
            stripRelative.addView(redPointView);
        }

        linearLayout.addView(stripRelative);


        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams linearParamsTxt = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );
        linearParamsTxt.weight=2;
        textView.setLayoutParams(linearParamsTxt);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(textView);

        if ("Auto-clicker".equals(title)) {
            views.append(SCRIPT_IV, imageView);
            views.append(SCRIPT_TV, textView);
        }
        return linearLayout;
    }
    /**
     * Counts recording seconds on the thread that created this view. Each message 2 adds one to
     * scriptTime, shows it as minutes and seconds and schedules the next tick 1000 ms later. For
     * example, 65 shows "01 : 05" and 75 shows "01 : 15".
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                TextView textView = (TextView) views.get(SCRIPT_TV);
                // Checked before the increment. The tick that raises scriptTime from 119 to 120
                // matches no branch, so "01 : 59" stays on screen, and the next tick finds 120 and
                // stops the recording about 121 seconds after the start.
                if (scriptTime >= 120) {
                    stopScriptRecord();
                    return;
                }
                scriptTime++;
                if (scriptTime < 10) {
                    textView.setText("00 : 0" + scriptTime);
                } else if (scriptTime < 60) {
                    textView.setText("00 : " + scriptTime);
                } else if (scriptTime == 60) {
                    textView.setText("01 : 00");
                } else if (scriptTime < 70) {
                    textView.setText("01 : 0" + (scriptTime - 60));
                } else if (scriptTime < 120) {
                    textView.setText("01 : " + (scriptTime - 60));
                }
                // Each tick schedules the next, so the chain runs until stopScriptRecord removes
                // all pending messages.
                handler.sendEmptyMessageDelayed(2, 1000);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Resets the counter, switches the icon to its recording drawable and shows "00 : 00". It then
     * sets the recording flag on the script singleton before the first tick is queued, so taps are
     * recorded from the first second. The title view is used without a null check and must have
     * been registered first.
     */
    private void startScriptRecording() {
        scriptTime = 0;
        View imageView = views.get(SCRIPT_IV);
        TextView textView = (TextView) views.get(SCRIPT_TV);
        if (imageView instanceof ImageView) {
            ((ImageView) imageView).setImageDrawable(b_2.getInstance().getDrawable("bm_magic_open_script_record"));
        }
        textView.setText("00 : 00");
        com.torvenix.virutalbox_floating.sript.f_2.getInstance().isRecord = true;
        handler.sendEmptyMessageDelayed(2, 1000);
    }

    private int scriptTime = 0;

    /**
     * Pending ticks are removed first so no tick can rewrite the label after it is reset. The
     * recording flag is cleared before addNew is saved, so nothing is added while saving, and
     * addNew is cleared after saving so the next recording starts empty. The icon and title are
     * then restored to their idle state.
     */
    private void stopScriptRecord() {
        handler.removeCallbacksAndMessages(null);
        Toast.makeText(getContext().getApplicationContext(), "After recording, you can view it in the playlist", Toast.LENGTH_LONG).show();
        com.torvenix.virutalbox_floating.sript.f_2.getInstance().isRecord = false;
        com.torvenix.virutalbox_floating.sript.f_2.getInstance().addSavaScript(getContext(), com.torvenix.virutalbox_floating.sript.f_2.getInstance().addNew);
        com.torvenix.virutalbox_floating.sript.f_2.getInstance().addNew.clear();
        View imageView = views.get(SCRIPT_IV);
        TextView textView = (TextView) views.get(SCRIPT_TV);
        textView.setText("Auto-clicker");
        if (imageView instanceof ImageView) {
            ((ImageView) imageView).setImageDrawable(b_2.getInstance().getDrawable("bm_magic_script_record"));
        }
        // Runs only when scriptLayout is of type o_2, in which case its setInit and removeScript
        // are called.
        if (scriptLayout instanceof o_2) {
            ((o_2) scriptLayout).setInit();
            ((o_2) scriptLayout).removeScript();
        }
    }

    /**
     * Registers a result callback that puts back the idle icon and the "Auto-clicker" title, then
     * shows the stop icon and "Runing" label. The callback is set before the labels change, so a
     * result that arrives at any point restores the idle state. Both views are cast without checks
     * and must be registered.
     */
    private void playScript() {
        com.torvenix.virutalbox_floating.sript.f_2.getInstance().setOnIClickResult(params -> {
            ImageView imageView = (ImageView) views.get(SCRIPT_IV);
            TextView textView = (TextView) views.get(SCRIPT_TV);
            imageView.setImageDrawable(b_2.getInstance().getDrawable("bm_magic_script_record"));
            textView.setText("Auto-clicker");
        });
        ImageView imageView = (ImageView) views.get(SCRIPT_IV);
        TextView textView = (TextView) views.get(SCRIPT_TV);
        imageView.setImageDrawable(b_2.getInstance().getDrawable("bm_magic_icon_speed_stop"));
        textView.setText("Runing");
    }

    /**
     * Double-checked locking: the instance is built once, inside the class lock, and only the
     * first call's context and mac are used. Later calls return the existing view even when they
     * pass another context.
     */
    public static FloatView getInstance(Context context, String mac) {
        if (mInstance == null) {
            synchronized (FloatView.class) {
                if (mInstance == null) {
                    mInstance = new FloatView(context, mac);
                }
            }
        }
        return mInstance;
    }

    /**
     * Shows or hides only the tab list; the logo icon stays visible in both states.
     */
    private void setFloatMenuOpen(Context context, boolean isChecked) {
        int visibility = isChecked ? VISIBLE : GONE;
        if (tabContainer != null) {
            tabContainer.setVisibility(visibility);
        }
    }

    /**
     * Needs every item field set by initView; it runs at the end of initView, after all of them
     * are built.
     */
    private void setListeners() {
        ivLogoView.setOnClickListener(v -> {
            // The state is flipped before the callback runs, so the callback receives the new open
            // state.
            isFloatMenuOpen = !isFloatMenuOpen;
            if (!isVer) {
                if (i_2.getInstance().getOpenCloseCallBack() != null) {
                    // In landscape the callback gets mode 1 with the width of the side panel: 50 +
                    // 200 + 46 + 50 + 6 = 352 dp, converted to pixels. Portrait reports mode 0
                    // with width 0.
                    int nowWidth = f_2.dp2px(getContext(), 50 + 200 + 46 + 50 + 6);
                    i_2.getInstance().getOpenCloseCallBack().onResult(
                            mInstance,
                            isFloatMenuOpen, 1, nowWidth);
                }
            } else {
                if (i_2.getInstance().getOpenCloseCallBack() != null) {
                    i_2.getInstance().getOpenCloseCallBack().onResult(
                            mInstance,
                            isFloatMenuOpen, 0, 0);
                }
            }
            setFloatMenuOpen(getContext(), isFloatMenuOpen);
        });

        jiasuFun.setOnClickListener(v -> {
            m_2.getInstance().reportModUse(4, 0, 0, 0, 0);
            m_2.getInstance().tdStatistics("64加速");
            // Persisting "1" makes the next initView see isSpeedKnowed as "1" and build the menu
            // without the speed tag and dot.
            com.torvenix.virutalbox_floating.utils.j_2.putString("isSpeedKnowed", "1");
            redPoint.setVisibility(GONE);
            speedTag.setVisibility(GONE);
            switchView(JIASU, true);
        });

        connectDeviceFun.setOnClickListener(v -> {
            m_2.getInstance().reportModUse(20, 0, 0, 0, 0);
            m_2.getInstance().tdStatistics("64连点器");
            // A tap on a different item opens its page. A tap on the item already selected toggles
            // its page through funTabDetailHide.
            if (openType != CON_DEV)
                switchView(CON_DEV, true);
            else
                switchView(CON_DEV, !funTabDetailHide);
        });
        playFun.setOnClickListener(v -> {
            m_2.getInstance().reportModUse(21, 0, 0, 0, 0);
            m_2.getInstance().tdStatistics("64录制器");
            if (openType != SCRIPT)
                switchView(SCRIPT, true);
            else
                switchView(SCRIPT, !funTabDetailHide);
        });

        splitFun.setOnClickListener(v -> {
            // Below API 26 (Android 8.0) the tap shows a toast and returns before any statistics
            // or reports.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Toast.makeText(getContext().getApplicationContext(), "This feature is currently not supported on Android versions below 8.0.", Toast.LENGTH_SHORT).show();
                return;
            }
            m_2.getInstance().tdStatistics("64画中画");
            m_2.getInstance().reportModUse(6, 0, 0, 0, 0);
            Activity activity = a_2.getInstance().getActivity();
            if (activity != null) {
                Display d = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                d.getSize(size);
                boolean isLandscape;//是否横屏
                // Width equal to height counts as landscape here, unlike the constructor, which
                // treats a square display as portrait.
                if (size.x >= size.y) {
                    isLandscape = true;//横屏为真
                } else {
                    isLandscape = false;
                }
                // The orientation goes to the sandbox callback's minWindow; the Integer passed
                // back is read and discarded.
                m_2.getInstance().getmFloatFunSandboxCallBack().minWindow(true, isLandscape, new j.c_2<Integer>() {
                    @Override
                    public void onResult(Integer params) {
                        params.intValue();
                    }
                });
            }
        });

        exitFun.setOnClickListener(v -> {
            m_2.getInstance().reportModUse(25, 0, 0, 0, 0);
            m_2.getInstance().finishExit();
        });


        // This item is built GONE in initView, so it shows no click until its visibility is
        // changed.
        addDesktopFun.setOnClickListener(v -> {
            m_2.getInstance().reportModUse(9, 0, 0, 0, 0);
            m_2.getInstance().tdStatistics("64添加快捷方式");
            m_2.getInstance().addShortcut();

        });
        disableNetworkFun.setOnClickListener(v -> {
            m_2.getInstance().reportModUse(24,0,0,0,0);
            m_2.getInstance().tdStatistics("64 断网");
            switchView(DIS_WORK,true);
        });
    }

    /**
     * Pixel sizes converted in the constructor; each name gives its dp value, and dp116 is 60 + 56
     * dp.
     */
    private int dp4;
    private int dp12;
    private int dp50;
    private int dp16;
    private int dp44;
    private int dp32;
    private int dp116;
    private int dp8;
    private int dp13;
    private int dp14;
    private int dp18;
    private int dp60;

    /**
     * Builds the view tree: contentContainer holds rlIcon, tabContainer below it, and
     * subContentContainer to the right of the tab list. The constructor calls it, and resetViewHV
     * calls it again after removing all children. Because it runs again on every rebuild, it
     * recreates every item, rewires the listeners and re-registers the m_2 callbacks each time.
     */
    private void initView(Context context) {
        contentContainer = new RelativeLayout(context);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        contentContainer.setLayoutParams(contentParams);

        //图标
        rlIcon = new RelativeLayout(context);
        LinearLayout.LayoutParams linearParamsIcon = new LinearLayout.LayoutParams(
                dp44,
                dp44
        );
        // The generated id is the anchor for the tab list's BELOW rule.
        rlIcon.setId(View.generateViewId());
        rlIcon.setLayoutParams(linearParamsIcon);
        ivLogoView = new ImageView(context);

        RelativeLayout.LayoutParams linearParamsImgIcon = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        ivLogoView.setLayoutParams(linearParamsImgIcon);
        ivLogoView.setImageDrawable(b_2.getInstance().getDrawable("bm_magic_logo"));
        speedTag = new View(context);
        RelativeLayout.LayoutParams linearParamsTag = new RelativeLayout.LayoutParams(
                dp8,
                dp8);
        linearParamsTag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        speedTag.setLayoutParams(linearParamsTag);
        speedTag.setBackground(b_2.getInstance().getDrawable("bm_magic_icon_red_point"));
        // The tag shows unless the stored "isSpeedKnowed" value is "1" or speedHack.txt holds "0".
        // For example, a stored null with speedHack "1" shows it, while speedHack "0" hides both
        // the tag and the Speed Hack item.
        String isSpeedKnowed = com.torvenix.virutalbox_floating.utils.j_2.getString("isSpeedKnowed");
        String speedHack = com.torvenix.virutalbox_floating.utils.g_2.getMainData(context, "speedHack.txt");
        if ("0".equals(speedHack)) {
            isSpeedKnowed = "1";
        }
        boolean isSpeedKnow = "1".equals(isSpeedKnowed);
        if (!isSpeedKnow) {
            speedTag.setVisibility(View.VISIBLE);
            isShowSpeedTag = true;
        } else {
            speedTag.setVisibility(View.GONE);
            isShowSpeedTag = false;
        }
        rlIcon.addView(ivLogoView);
        rlIcon.addView(speedTag);
        contentContainer.addView(rlIcon);

        tabContainer = new LinearLayout(context);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linearParams.addRule(RelativeLayout.BELOW, rlIcon.getId());//位于图标下方
        tabContainer.setId(View.generateViewId());
        // Semi-transparent black background with 8-unit rounded corners behind all items.
        tabContainer.setBackground(b_2.getInstance().getBgShapeDrawable(context, "#b8000000", 8));
        tabContainer.setLayoutParams(linearParams);

        if (isVer) {
            tabContainer.setOrientation(LinearLayout.VERTICAL);
            Log.w("float", "tabContainer = 竖屏显示");
        } else {
            tabContainer.setOrientation(LinearLayout.HORIZONTAL);
            Log.w("float", "tabContainer = 横屏显示");
        }

        // redPoint is assigned inline, so the field refers to the dot inside this item, created
        // again on every build.
        jiasuFun = funCommonView(
                context,
                "Speed Hack",
                "bm_magic_open_icon_jiasu",
                isShowSpeedTag,
                redPoint = new View(context),
                false, true);

        tabContainer.addView(jiasuFun);
        if ("0".equals(speedHack)) {
            jiasuFun.setVisibility(View.GONE);
        }
        // In landscape the title carries a line break to fit the 44 dp cell, so only the portrait
        // title matches "Auto-clicker" and registers the script keys.
        connectDeviceFun = funCommonView(
                context,
                isVer ? "Auto-clicker" : "Auto\nclicker",
                "bm_magic_float_icon_connectdevice",
                false, null,
                false, false);

        tabContainer.addView(connectDeviceFun);

        playFun = funCommonView(
                context,
                isVer ? "Click-Recorder" : "Click\nRecorder",
                "bm_magic_script_record",
                false, null, false, false);
        tabContainer.addView(playFun);

        splitFun = funCommonView(
                context,
                "Split Screen",
                "bm_magic_split_screen",
                false, null, false, false);

        tabContainer.addView(splitFun);


        addDesktopFun = funCommonView(
                context,
                "Add to desktop",
                "bm_magic_add_desktop",
                false, null, false, false);

        tabContainer.addView(addDesktopFun);
        addDesktopFun.setVisibility(GONE);

        /**
         * 添加断网功能
         */
        disableNetworkFun = funCommonView(
                context,
                "Disable Network",
                "bm_magic_disable_network",
                false, null, false, false);
        tabContainer.addView(disableNetworkFun);

        // Exit is the only item built with isLastItem true, so it gets the closing padding or
        // margin. The Tips item is later inserted just before it.
        exitFun = funCommonView(
                context,
                "Exit",
                "icon_magic_open_exit",
                false, null, true, false);
        tabContainer.addView(exitFun);


        contentContainer.addView(tabContainer);

        //加速页面初始化
        addView(contentContainer);
        subContentContainer = new FrameLayout(context);
        // The panel is 352 dp wide, the same width reported to the open/close callback in
        // landscape.
        RelativeLayout.LayoutParams linearParamsJiaSuDetail = new RelativeLayout.LayoutParams(
                f_2.dp2px(context, 50 + 200 + 46 + 50 + 6),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linearParamsJiaSuDetail.addRule(RelativeLayout.RIGHT_OF, tabContainer.getId());//位于 tab 右侧
        subContentContainer.setVisibility(GONE);
        // The speed page is attached at build time, so the first switchView(JIASU, true) finds a
        // j_2 and only makes the panel visible.
        subContentContainer.addView(initJiasuView(context));//初始化加速页面
        subContentContainer.setLayoutParams(linearParamsJiaSuDetail);
        contentContainer.addView(subContentContainer);


        // Applies the stored open state to the new tab list, so a rebuild keeps the menu open or
        // closed as it was.
        setFloatMenuOpen(context, isFloatMenuOpen);
        setListeners();
        // Re-registers the m_2 callbacks on every build, so they always refer to the current tab
        // list.
        aidlCallBack();
    }


    /**
     * Creates the speed page once and reuses it. resetViewHV first empties subContentContainer,
     * which detaches this page, so initView can add it again without a parent conflict. Its width
     * is 50 + 254 + 1 = 305 dp.
     */
    private View initJiasuView(Context context) {
        if (jiasuLayout == null) {
            jiasuLayout = new j_2(context, new j.a_2() {
                @Override
                public void onBackParentView() {
                    onBackView(JIASU);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    f_2.dp2px(context, 50 + 254 + 1),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            jiasuLayout.setLayoutParams(params);
        }
        return jiasuLayout;
    }

    /**
     * On later calls the existing page is only redisplayed. On the first call the main listener is
     * registered with ScriptRecordMsgUtils before the page is created, so the page's callbacks
     * reach this view from the start.
     */
    private View initScriptView(Context context) {
        if (scriptLayout != null) {
            ((FloatScriptHomeView) scriptLayout).redisplay();
        } else {
            ScriptRecordMsgUtils.getInstance().setTabFloatMainListener(new IFloatScriptMainListener() {
                @Override
                public void refreshConnectData() {
                }

                @Override
                public void onHideConnectListUI(boolean isHide) {
                    // In landscape the callback gets the current open state with mode 1 and the
                    // 352 dp width before this view's visibility changes; portrait skips the
                    // callback.
                    if (!isVer) {
                        if (i_2.getInstance().getOpenCloseCallBack() != null) {
                            int nowWidth = f_2.dp2px(getContext(), 50 + 200 + 46 + 50 + 6);
                            i_2.getInstance().getOpenCloseCallBack().onResult(
                                    mInstance,
                                    isFloatMenuOpen, 1, nowWidth);
                        }
                    }
                    mInstance.setVisibility(isHide ? GONE : VISIBLE);
                }

                @Override
                public void onBackParentView() {

                }

                @Override
                public void isSubViewScrolling(boolean isTouch) {
                    FloatView.isSubViewScrolling=isTouch;
                }

                @Override
                public void showScriptRecordView(int state,int tab_width) {
                    if (i_2.getInstance().getOpenCloseCallBack() != null) {
                        i_2.getInstance().getOpenCloseCallBack().onResult(
                                mInstance,
                                isFloatMenuOpen, state, tab_width);
                    }
                }
            });
            scriptLayout = new FloatScriptHomeView(context);
            ((FloatScriptHomeView) scriptLayout).setListener(() -> onBackView(SCRIPT));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            scriptLayout.setLayoutParams(params);
        }
        return scriptLayout;
    }

    /**
     * Uses g_2's shared instance rather than a new view and hooks its back callback once, the
     * first time it is needed.
     */
    private View initMemory(Context context) {
        if (memoryLayout == null) {
            memoryLayout = g_2.getInstance(context);
            ((g_2) memoryLayout).setIChildFrameLyoutCallBack(new j.a_2() {
                @Override
                public void onBackParentView() {
                    onBackView(MEMORY);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            memoryLayout.setLayoutParams(params);
        }
        return memoryLayout;
    }

    /**
     * Created once with a fixed 300 dp height. Its back callback hides redSettPoint when that
     * field is set, then closes the panel.
     */
    private View initDisNetWork(Context context) {
        if (disableNetworkLayout == null) {
            disableNetworkLayout = new s_2(context, new j.a_2() {
                @Override
                public void onBackParentView() {
                    if(redSettPoint!=null){
                        redSettPoint.setVisibility(GONE);
                    }
                    onBackView(DIS_WORK);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    f_2.dp2px(context, 300)
            );
            disableNetworkLayout.setLayoutParams(params);
        }
        return disableNetworkLayout;

    }

    /**
     * Creates the connect-device controller first, then registers the main listener and refreshes
     * the plan list. refreshPlanList does nothing until connectClickView is set, so the controller
     * must exist before that call. The page is 240 dp wide.
     */
    private View initConnectDevice(Context context) {
        if (connectDevLayout == null) {
            connectClickView = new com.torvenix.connectdevice.bmfloat.f_2();
            connectDevLayout = connectClickView.initView(context);
            com.torvenix.connectdevice.utils.b_2.getInstance().setIFloatConnectMainListener(new g.f_2() {
                @Override
                public void refreshConnectData() {
                    // Goes through this view's refreshPlanList, which forwards to the controller
                    // kept in connectClickView.
                    FloatView.this.refreshPlanList();
                }

                @Override
                public void onHideConnectListUI(boolean isHide) {
                    mInstance.setVisibility(isHide ? GONE : VISIBLE);
                }

                @Override
                public void onBackParentView() {
                    onBackView(CON_DEV);
                }

                @Override
                public void isSubViewScrolling(boolean isTouch) {
                    FloatView.isSubViewScrolling=isTouch;
                }

            });
            refreshPlanList();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    f_2.dp2px(context, 240),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            connectDevLayout.setLayoutParams(params);
        }
        return connectDevLayout;
    }

    /**
     * Used by every page's back callback; it closes the panel for the given type.
     */
    private void onBackView(int type) {
        switchView(type, false);
    }

    /**
     * Records the type and the open flag before anything else, even for types without a case. The
     * panel holds at most one page, since each opening branch removes the current child before
     * adding another. When the current child already has the right type, it is only made visible.
     * Closing hides the panel but leaves the page attached, so reopening the same item reuses it
     * without rebuilding.
     */
    private void switchView(int type, boolean isOpenSubView) {
        funTabDetailHide = isOpenSubView;
        openType = type;
        View currentPage = subContentContainer.getChildAt(0);
        switch (type) {
            case JIASU: {
                if (isOpenSubView) {
                    if (currentPage instanceof j_2) {
                        subContentContainer.setVisibility(VISIBLE);
                    } else {
                        if (currentPage != null)
                            subContentContainer.removeView(currentPage);
                        subContentContainer.setVisibility(VISIBLE);
                        subContentContainer.addView(initJiasuView(getContext()));
                    }
                    rlIcon.setVisibility(GONE);
                    tabContainer.setVisibility(GONE);
                } else {
                    subContentContainer.setVisibility(GONE);
                    rlIcon.setVisibility(VISIBLE);
                    tabContainer.setVisibility(VISIBLE);
                }
                break;
            }

            case CON_DEV:
                if (isOpenSubView) {
                    tabContainer.setVisibility(GONE);
                    rlIcon.setVisibility(GONE);
                    // Any current child that is not of type com.torvenix.connectdevice.bmfloat.a_2
                    // is removed and replaced by the layout from initConnectDevice.
                    if (currentPage instanceof com.torvenix.connectdevice.bmfloat.a_2) {
                        subContentContainer.setVisibility(VISIBLE);
                    } else {
                        subContentContainer.removeView(currentPage);
                        subContentContainer.setVisibility(VISIBLE);
                        subContentContainer.addView(initConnectDevice(getContext()));
                    }
                } else {
                    tabContainer.setVisibility(VISIBLE);
                    rlIcon.setVisibility(VISIBLE);
                    subContentContainer.setVisibility(GONE);
                }
                break;
            case SCRIPT: {
                if (isOpenSubView) {
                    tabContainer.setVisibility(GONE);
                    rlIcon.setVisibility(GONE);
                    if (currentPage instanceof FloatScriptHomeView) {
                        subContentContainer.setVisibility(VISIBLE);
                        // A reopened script page is redisplayed rather than rebuilt.
                        if (scriptLayout != null)
                            ((FloatScriptHomeView) scriptLayout).redisplay();
                    } else {
                        if (currentPage != null)
                            subContentContainer.removeView(currentPage);
                        subContentContainer.setVisibility(VISIBLE);
                        subContentContainer.addView(initScriptView(getContext()));
                    }
                } else {
                    rlIcon.setVisibility(VISIBLE);
                    tabContainer.setVisibility(VISIBLE);
                    subContentContainer.setVisibility(GONE);
                }
                break;
            }
            case MEMORY: {
                if (isOpenSubView) {
                    tabContainer.setVisibility(GONE);
                    rlIcon.setVisibility(GONE);
                    if (currentPage instanceof g_2) {
                        subContentContainer.setVisibility(VISIBLE);
                    } else {
                        if (currentPage != null)
                            subContentContainer.removeView(currentPage);
                        subContentContainer.setVisibility(VISIBLE);
                        subContentContainer.addView(initMemory(getContext()));
                    }
                } else {
                    rlIcon.setVisibility(VISIBLE);
                    tabContainer.setVisibility(VISIBLE);
                    subContentContainer.setVisibility(GONE);
                }
                break;
            }
            case DIS_WORK:{
                if (isOpenSubView) {
                    tabContainer.setVisibility(GONE);
                    rlIcon.setVisibility(GONE);
                    if (currentPage instanceof s_2) {
                        subContentContainer.setVisibility(VISIBLE);
                    } else {
                        subContentContainer.removeView(currentPage);
                        subContentContainer.setVisibility(VISIBLE);
                        subContentContainer.addView(initDisNetWork(getContext()));
                    }
                } else {
                    tabContainer.setVisibility(VISIBLE);
                    rlIcon.setVisibility(VISIBLE);
                    subContentContainer.setVisibility(GONE);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Returns the icon container, which holds both the logo image and the speed tag, not the
     * ImageView itself.
     */
    public View getIvLogoView() {
        return rlIcon;
    }

    public boolean isFloatMenuOpen() {
        return isFloatMenuOpen;
    }


    /**
     * Registers the shortcut-permission and Tips callbacks with m_2, between its initConnectDevice
     * and initRecordConnectDevice calls. initView calls it on every build.
     */
    public void aidlCallBack() {
        m_2.getInstance().initConnectDevice();

        //添加快捷方式
        m_2.getInstance().setmFloatSettCallback(new j.i_2() {
            @Override
            public void shortcutAddPermisson() {
                Activity activity = a_2.getInstance().getActivity();
                if (activity != null) {
                    // The click listener is attached after show(); a click reported with type 3
                    // leads to m_2's requestPermission.
                    k_2 dialog = k_2.createNewDialog(activity, 2, false);
                    dialog
                            .setTitleText("Create a desktop shortcut")
                            .setContent("Try to add the game to desktop shortcut. if shortcut creation failed, you need go to Settings and enable GameKiller's Permmission to create shortcut.")
                            .setCancel("Cancel")
                            .setConfirm("Go to setting")
                            .show();
                    dialog.setOnClickListener(new k_2.a_2() {
                        @Override
                        public void OnViewClick(k_2 clickedDialog, int type) {
                            if (type == 3) {
                                m_2.getInstance().requestPermission();
                            }
                        }
                    });
                }
            }
        });

        // The Tips item is created once per tab list, guarded by bmTips == null. A null json is stored
        // and then ignored. The view work runs on the Activity's UI thread. If the context is not
        // an Activity, no item is added.
        m_2.getInstance().setmFloatParentCallback(new h_2() {
            @Override
            public void bmTipsShow(String json) {
                bmTipsJson = json;
                if (bmTipsJson == null) {
                    return;
                }
                Context context = getContext();
                if (context != null && bmTips == null) {
                    if (context instanceof Activity) {
                        ((Activity)context).runOnUiThread(() -> {
                            bmTips = funCommonView(
                                    getContext(),
                                    "Tips",
                                    "bm_magic_open_icon_bmtips",
                                    false, null,
                                    false, false);
                            // Inserting at childCount − 1 places Tips just before Exit. For
                            // example, with seven items built, Tips goes to index 6 and Exit moves
                            // to 7.
                            tabContainer.addView(bmTips, tabContainer.getChildCount() - 1);
                            // Runs after bmTips is set, because bmTipsClick returns early while
                            // bmTips is null.
                            bmTipsClick();
                            // Offers the one-time dialog right after the item first appears.
                            showTipDialog();
                        });
                    }
                }
            }
        });
        m_2.getInstance().initRecordConnectDevice();

    }

    /**
     * The key is the package name plus "_bmtips". It is set to "on" before the dialog is
     * attempted, so each package gets at most one automatic dialog, even if no Activity is
     * available at that moment.
     */
    private void showTipDialog() {
        if (!"on".equals(com.torvenix.virutalbox_floating.utils.j_2.getString(getContext().getPackageName() + "_bmtips"))) {
            com.torvenix.virutalbox_floating.utils.j_2.putString(getContext().getPackageName() + "_bmtips", "on");
            Activity activity = a_2.getInstance().getActivity();
            Log.w("bmTips", "bmTipsJson = 走这里 == " + activity);
            if (activity != null) {
                k_2 dialog = k_2.createNewDialog(activity, 3, false);
                dialog
                        .setConfirm("Got it")
                        .setContent(bmTipsJson)
                        .setTitleText("Tips")
                        .show();
            }
        }
    }

    /**
     * 横竖屏状态改变时，重新初始化布局
     */
    public void resetViewHV(Context context) {
        // Portrait here means width ≤ height, the same rule as the constructor. Nothing happens
        // unless the orientation differs from isVer.
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        boolean isViewVer = size.x <= size.y; //是否竖屏
        if (isViewVer != isVer) {
            isVer = isViewVer;
            // Pages and items are detached from their parents first, so the reused speed page can
            // be added to the new panel.
            if (subContentContainer != null)
                subContentContainer.removeAllViews();
            if (tabContainer != null)
                tabContainer.removeAllViews();
            removeAllViews();
            // The new tab list has no Tips item and no page shown: clear both, so the Tips item is
            // added again and the next tab tap opens its page.
            bmTips = null;
            funTabDetailHide = false;
            initView(context);
            // The h_2 registered by aidlCallBack during initView receives the stored json, which
            // adds the Tips item to the new tab list.
            m_2.getInstance().getmFloatParentCallback().bmTipsShow(bmTipsJson);
        }
    }

    /**
     * Holds the listener passed to setOnTouchListener; the override stores it here instead of
     * passing it to View.
     */
    private OnTouchListener mOnTouchListener;

    /**
     * 设置触摸监听，在 dispatchTouchEvent 中优先处理
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a page reports scrolling, the gesture goes straight to the children and the stored
        // listener never sees it.
        if(isSubViewScrolling){
            return super.dispatchTouchEvent(ev);
        }
        // A listener that returns true consumes the event, so the menu's children do not receive
        // it.
        if (mOnTouchListener != null && mOnTouchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing until initConnectDevice has created the controller.
     */
    public void refreshPlanList() {
        if (connectClickView != null)
            connectClickView.refreshPlanList();
    }

    /**
     * Only logs the value it receives; no view changes.
     */
    public void showHideSpeed(boolean isStartJiaSu) {
        Log.w("FloatAidlTools", "showHideSpeed ========" + isStartJiaSu);

    }
}
