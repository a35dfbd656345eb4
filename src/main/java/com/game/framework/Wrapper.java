package com.game.framework;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The tables of the settings asset, filled by PluginWrapper.init: the developer's parameters, the
 * channel's settings and the plugins (plugin key -> idPlugin, className, type).
 */
public class Wrapper {
    static Hashtable<String, String> mDeveloperInfo = new Hashtable<String, String>();
    static Hashtable<String, String> mChannelInfo = new Hashtable<String, String>();
    public static final Hashtable<String, Hashtable<String, String>> mPluginInfo = new Hashtable<String, Hashtable<String, String>>();
    /** Keys of the ad-tracking plugins (InterfaceAdTracking.PluginType) in the order of the table. */
    public static final ArrayList<String> mSupportForAdTracking = new ArrayList<String>();

    public static Hashtable<String, String> getDeveloperInfo() {
        return mDeveloperInfo;
    }

    public static Hashtable<String, String> getChannelInfo() {
        return mChannelInfo;
    }
}
