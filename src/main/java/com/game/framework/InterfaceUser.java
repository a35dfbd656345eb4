package com.game.framework;

/**
 * User plugin contract, covering login state, user id and plugin identity.
 */
public interface InterfaceUser {
    public int PluginType = 32;

    /**
     * Function for thirdParty login
     */
    void login();

    /**
     * Function for setDebugMode
     * @param pluginDebug
     */
    void setDebugMode(boolean pluginDebug);

    /**
     * Function for isLogined
     */
    boolean isLogined();

    /**
     * Function for getUserID
     */
    String getUserID();

    /**
     * Function for isSupportFunction
     * @param functionName
     */
    boolean isSupportFunction(String functionName);

    /**
     * Function for getSDKVersion
     */
    String getSDKVersion();

    /**
     * Function for getPluginVersion
     */
    String getPluginVersion();

    /**
     * Function for getPluginId
     */
    String getPluginId();


}
