/*
 * Gives plugins the framework's shared state and some platform checks: the developer parameters
 * held by Wrapper, whether a connected network exists, Android log calls, the app's debuggable
 * flag and the orientation the manifest declares for the game activity. The last two read
 * PluginWrapper.sContext, so PluginWrapper.init must have run first.
 */
package com.game.framework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Hashtable;

/**
 * Helpers for the plugins: the developer's parameters, network state, logging and what the app's
 * manifest declares.
 */
public class PluginHelper {

    public static Hashtable<String, String> getParamsInfo() {
        // Returns Wrapper's own table, so a write by any caller is seen by every later reader.
        return Wrapper.getDeveloperInfo();
    }

    public static boolean networkReachable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network and one that is present but not connected both give false.
        return info != null && info.isConnected();
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void LogE(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }

    /** The app's debuggable flag. */
    public static boolean getDebugModeStatus() {
        return (PluginWrapper.sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** "portrait" or "landscape", as the manifest declares the activity given to PluginWrapper.init. */
    public static String getApplicationOrientation() {
        try {
            Activity activity = (Activity) PluginWrapper.sContext;
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            // Only the exact portrait constant counts; every other value, unspecified included,
            // reports landscape.
            return info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portrait" : "landscape";
        } catch (Exception e) {
            LogE("PluginHelper", "orientation not read", e);
            return "landscape";
        }
    }
}
