package com.game.framework;

import java.util.Hashtable;

/**
 * In-app payment plugin contract. Results are reported through IAPWrapper.onPayResult, not
 * returned.
 */
public interface InterfaceIAP {
    public int PluginType = 8;

    /**
     * Function for pay
     * @param productInfo
     */
    void payForProduct(Hashtable<String, String> productInfo);

    /**
     * Function for setDebugMode
     * @param pluginDebug
     */
    void setDebugMode(boolean pluginDebug);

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

    /*
     * Function for getOrderId
     */
    String  getOrderId();
}
