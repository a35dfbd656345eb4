package com.game.framework;

import java.util.Hashtable;

/**
 * Screen-recording plugin contract. Recording is started and stopped explicitly.
 */
public interface InterfaceREC {
    public int PluginType = 512;

    /**
     * Function for startRecording
     */
    void startRecording();

    /**
     * Function for stopRecording
     */
    void stopRecording();

    /**
     * Function for share
     * @param shareInfo
     */
    void share(Hashtable<String, String> shareInfo);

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
