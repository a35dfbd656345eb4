package com.game.framework;

import java.util.Hashtable;

/**
 * Share plugin contract. Share content is passed as string key/value pairs.
 */
public interface InterfaceShare {
    public int PluginType = 2;

    /**
     * Function for thirdParty share
     * @param shareInfo
     */
    void share(Hashtable<String, String> shareInfo);

    /**
     * Function for setDebugMode
     *
     * @Param pluginDebug
     */
    void setDebugMode(boolean pluginDebug);

    /**
     * Function for getPluginVersion
     */
    String getPluginVersion();

    /**
     * Function for getSDKVersion
     */
    String getSDKVersion();
}
