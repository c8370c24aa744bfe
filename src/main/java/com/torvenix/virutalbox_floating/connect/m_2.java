package com.torvenix.virutalbox_floating.connect;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.torvenix.virutalbox_floating.utils.a_2;

import j.b_2;
import j.h_2;
import j.i_2;

/** The float's link to its host: the callbacks the host hands in, and the work done in the game's Activity. */
public class m_2 {
    private static final String TAG = "FloatConnect";
    private static final m_2 INSTANCE = new m_2();
    private String gamePackageName;
    private b_2 mFloatFunSandboxCallBack;
    private h_2 mFloatParentCallback;
    private i_2 mFloatSettCallback;

    public static m_2 getInstance() {
        return INSTANCE;
    }

    public void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    /** There is no statistics server in this build, so the event is only logged. */
    public void tdStatistics(String event) {
        Log.i(TAG, "statistics " + event);
    }

    /** There is no statistics server in this build, so the use is only logged. */
    public void reportModUse(int id, int a, int b, int c, int d) {
        Log.i(TAG, "mod use " + id + " " + a + " " + b + " " + c + " " + d);
    }

    public b_2 getmFloatFunSandboxCallBack() {
        return mFloatFunSandboxCallBack;
    }

    public void setmFloatFunSandboxCallBack(b_2 callBack) {
        mFloatFunSandboxCallBack = callBack;
    }

    public h_2 getmFloatParentCallback() {
        return mFloatParentCallback;
    }

    public void setmFloatParentCallback(h_2 callback) {
        mFloatParentCallback = callback;
    }

    public void setmFloatSettCallback(i_2 callback) {
        mFloatSettCallback = callback;
    }

    public void finishExit() {
        a_2.getInstance().getActivity().finish();
    }

    /** Opens the system's app-details settings of the game. */
    public void requestPermission() {
        Activity activity = a_2.getInstance().getActivity();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", gamePackageName, null)));
    }

    /** Asks the launcher to pin a shortcut that starts the game; where it can't, the sett callback hears it. */
    public void addShortcut() {
        Activity activity = a_2.getInstance().getActivity();
        ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
        if (!manager.isRequestPinShortcutSupported()) {
            mFloatSettCallback.shortcutAddPermisson();
            return;
        }
        ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, gamePackageName)
                .setShortLabel(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setIntent(activity.getPackageManager().getLaunchIntentForPackage(gamePackageName))
                .build();
        manager.requestPinShortcut(shortcut, null);
    }

    public void initConnectDevice() {
        // The auto-clicker page needs no setting up in this build.
    }

    public void initRecordConnectDevice() {
        // The click-recorder page needs no setting up in this build.
    }
}
