/*
 * Holds the framework's shared startup state and routes events to the plugins. init keeps the
 * context, reads the settings asset into Wrapper's tables, records which plugin keys have the
 * ad-tracking type and, when any do, asks the ad-tracking server on a background thread which one
 * to load. initPlugin builds a plugin by class name around that stored context, and each lifecycle
 * call is passed to every registered IActivityCallback in the order they were added.
 * sGLSurfaceView is the view NativeInvoker queues plugin results on, so it must be set before a
 * plugin reports.
 */
package com.game.framework;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.game.Util.HttpUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Scanner;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

/**
 * Entry of the plugin framework: keeps the game activity and its GL view, loads the settings
 * asset, creates plugins for the native side and passes the activity's lifecycle to the plugins.
 */
public class PluginWrapper {
    private static final String LOG_TAG = "PluginWrapper";
    /** Developer's parameters, channel's settings and plugin table. */
    private static final String SETTINGS_ASSET = "plugin_settings.json";

    static Context sContext = null;
    static Cocos2dxGLSurfaceView sGLSurfaceView = null;
    private static final ArrayList<IActivityCallback> sCallbacks = new ArrayList<IActivityCallback>();

    public static void init(Context context) {
        sContext = context;
        try {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token; an empty asset throws and is caught below.
            Scanner in = new Scanner(context.getAssets().open(SETTINGS_ASSET), "UTF-8");
            JSONObject settings = new JSONObject(in.useDelimiter("\\A").next());
            in.close();
            // getJSONObject throws on a missing section and the read stops there: tables assigned
            // before it keep their new contents, later ones keep what they held.
            Wrapper.mDeveloperInfo = toTable(settings.getJSONObject("developerInfo"));
            Wrapper.mChannelInfo = toTable(settings.getJSONObject("channelInfo"));
            // Both collections are final and reused, so clearing them keeps a second init from
            // repeating plugin entries and ad-tracking keys.
            Wrapper.mPluginInfo.clear();
            Wrapper.mSupportForAdTracking.clear();
            JSONObject plugins = settings.getJSONObject("pluginInfo");
            for (Iterator<String> keys = plugins.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Hashtable<String, String> plugin = toTable(plugins.getJSONObject(key));
                Wrapper.mPluginInfo.put(key, plugin);
                // toTable stored every value as text, so the type is matched against the
                // constant's decimal text; a JSON number and a JSON string with the same digits
                // both match.
                if (String.valueOf(InterfaceAdTracking.PluginType).equals(plugin.get("type"))) {
                    Wrapper.mSupportForAdTracking.add(key);
                }
            }
        } catch (Exception e) {
            PluginHelper.LogE(LOG_TAG, "settings " + SETTINGS_ASSET + " not read", e);
        }
        if (!Wrapper.mSupportForAdTracking.isEmpty()) {
            getAdTrackingClassName();
        }
    }

    private static Hashtable<String, String> toTable(JSONObject json) {
        Hashtable<String, String> table = new Hashtable<String, String>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            table.put(key, json.optString(key));
        }
        return table;
    }

    /** Asks the ad-tracking server which of the table's ad-tracking plugins the native side loads. */
    static void getAdTrackingClassName() {
        // The form body is empty. A missing ad_tracking_url, an unreachable server or a status
        // other than 200 all end in the listener's onError, after which AdTrackingTest expects the
        // first ad-tracking key's class to be loaded.
        HttpUtil.post(Wrapper.getChannelInfo().get("ad_tracking_url"), new Hashtable<String, String>(),
                new AdTrackingClassListener());
    }

    /** Called by the native side to load a plugin: its class has a constructor taking a Context. */
    public static Object initPlugin(String className) {
        try {
            // getConstructor finds only a public (Context) constructor; a missing class, a missing
            // constructor or a throwing constructor all give null, which callers must check.
            return Class.forName(className).getConstructor(Context.class).newInstance(sContext);
        } catch (Exception e) {
            PluginHelper.LogE(LOG_TAG, "plugin " + className + " not created", e);
            return null;
        }
    }

    public static void setGLSurfaceView(Cocos2dxGLSurfaceView view) {
        sGLSurfaceView = view;
    }

    public static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setActivityCallback(IActivityCallback callback) {
        // Nothing in this class removes a callback, so one added twice gets every event twice.
        sCallbacks.add(callback);
    }

    public static void onResume() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onResume();
        }
    }

    public static void onPause() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onPause();
        }
    }

    public static void onDestroy() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onDestroy();
        }
    }

    public static void onStop() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onStop();
        }
    }

    public static void onRestart() {
        for (IActivityCallback callback : sCallbacks) {
            callback.onRestart();
        }
    }

    public static void onNewIntent(Intent intent) {
        for (IActivityCallback callback : sCallbacks) {
            callback.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback callback : sCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
