package com.game.framework;

import java.util.ArrayList;

/**
 * Push plugin contract, covering start, stop, alias and tag management.
 */
public interface InterfacePush {
    public int PluginType = 64;

    /**
     * Function for setDebugMode
     *
     * @Param pluginDebug
     */
    void setDebugMode(boolean pluginDebug);

    /**
     * Function for Push start
     */
    void startPush();

    /**
     * Function for Push close
     */
    void closePush();

    /**
     * @Param alias
     */
    public void setAlias(String alias);

    /**
     * @Param alias
     */
    public void delAlias(final String alias);

    /**
     * @Param tags
     */
    public void setTags(final ArrayList<String> tags);

    /**
     * @Param tages
     */
    public void delTags(final ArrayList<String> tages);

    /**
     * Function for getSDKVersion
     */
    String getSDKVersion();

    /**
     * Function for getPluginVersion
     */
    String getPluginVersion();
}
