package com.game.framework;

import org.json.JSONObject;

/**
 * Ad plugin contract. Ad requests and preloads are passed as JSON objects.
 */
public interface InterfaceAds {
    public int PluginType = 16;

    /**
     * Function for showAds
     *
     * @Param adsInfo
     */
    void showAds(JSONObject adsInfo);

    /**
     * Function for hideAds
     *
     * @Param adsInfo
     */
    void hideAds(JSONObject adsInfo);

    /**
     * Function for queryPoints
     *
     * @return Number Of Points
     */
    float queryPoints();

    /**
     * Function for spendPoints
     *
     * @Param pointsToSpend
     */
    void spendPoints(int pointsToSpend);

    /**
     * Function for setDebugMode
     *
     * @Param pluginDebug
     */
    void setDebugMode(boolean pluginDebug);

    /**
     *
     * @Param adTypeID
     */
    void preloadAds(JSONObject adTypeID);

    /**
     *
     * @Param adsTypeID
     */
    boolean isAdTypeSupported(int adsTypeID);


    /**
     * Function for getPluginVersion
     */
    String getPluginVersion();

    /**
     * Function for getSDKVersion
     */
    String getSDKVersion();
}
