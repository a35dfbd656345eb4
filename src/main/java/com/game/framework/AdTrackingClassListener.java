/*
 * Chooses which ad tracking plugin class to load from the server's reply to a class-name lookup.
 * On a network error, or on any exception while handling the reply, it loads the default class
 * that HttpUtil picks from Wrapper.mSupportForAdTracking and Wrapper.mPluginInfo. When the status
 * is 0, it loads the class whose idPlugin matches the reply's idSDK. Any other outcome only logs
 * an error and loads nothing.
 */
package com.game.framework;

import com.game.Util.HttpUtil;
import com.game.Util.SdkHttpListener;

import java.util.Hashtable;

import org.json.JSONObject;

final class AdTrackingClassListener implements SdkHttpListener {

    @Override public final void onError() {
        PluginHelper.LogD("getAdTrackingClassName", "onError");
        NativeInvoker.loadAdTrackingPlugin(HttpUtil.getDefaultClassName(Wrapper.mSupportForAdTracking, Wrapper.mPluginInfo));
    }

    @Override public final void onResponse(String response) {
        try {
            PluginHelper.LogD("getAdTrackingClassName", response);
            JSONObject json = new JSONObject(response);

            String status = (String) json.opt("status");

            // status is compared as a string, so a numeric 0 in the JSON fails the String cast and
            // ends in the catch block, which loads the default class.
            if (status != null && status.equals("0")) {
                String idPlugin = (String) json.opt("idSDK");

                if (idPlugin != null && !idPlugin.equals("")) {
                    Hashtable<String, String> p = null;
                    for (String type : Wrapper.mPluginInfo.keySet()) {
                        p = Wrapper.mPluginInfo.get(type);
                        if (p.get("idPlugin").equals(idPlugin)) {
                            NativeInvoker.loadAdTrackingPlugin(p.get("className"));
                            return;
                        }
                    }
                }

                PluginHelper.LogE("getAdTrackingClassName",
                        "please go to Enterprise Manage System to set up ad tracking sdk correctly");
            } else {
                PluginHelper.LogE("getAdTrackingClassName", "please go to Enterprise Manage System to set up ad tracking sdk");
            }
        } catch (Exception e) {
            PluginHelper.LogE("getAdTrackingClassName", e.toString());
            NativeInvoker.loadAdTrackingPlugin(HttpUtil.getDefaultClassName(Wrapper.mSupportForAdTracking, Wrapper.mPluginInfo));
        }
    }
}
