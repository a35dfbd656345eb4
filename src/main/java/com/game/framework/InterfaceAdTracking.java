package com.game.framework;

import java.util.Hashtable;

/**
 * Ad-tracking plugin contract. PluginType identifies this plugin kind to the framework.
 */
public interface InterfaceAdTracking {
    /**
     * The value 9 is distinct from every other PluginType shown here.
     */
    public int PluginType = 9;

    /**
     * Function for onLogin
     * @param userInfo
     */
    void onLogin(Hashtable<String, String> userInfo);

    /**
     * Function for onRegister
     * @param roleName
     */
    void onRegister(String roleName);

    /**
     * Function for onPay
     * @param payInfo
     */
    void onPay(Hashtable<String, String> payInfo);

    /**
     * Function for trackEvent
     * @param eventId
     */
    void trackEvent(String eventId);

    /**
     * Function for trackEvent
     * @param eventId
     * @param params
     */
    void trackEvent(String eventId, Hashtable<String, String> params);

    /**
     * @return  如果插件在实例化时,当前环境没有SDK的必要素材
     *          包括但不限于:类文件,配置文件等,则直接添加方法isFunctionSupported,该方法在被调用到时返回"false"即可
     */
    boolean isFunctionSupported(String functionName);

    /**
     * Function for getPluginVersion
     */
    String getPluginVersion();

    /**
     * Function for getSDKVersion
     */
    String getSDKVersion();
}
