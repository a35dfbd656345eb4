package com.game.framework;

/**
 * Crash-reporting plugin contract, with breadcrumbs, exceptions and a user identifier.
 */
public interface InterfaceCrash {
    public int PluginType = 128;

    /**
     * Function for leaveBreadcrumb
     * @param breadcrumb
     */
    void leaveBreadcrumb(String breadcrumb);

    /**
     * Function for reportException
     */
    void reportException(String message, String trace);

    /**
     * Function for setUserIdentifier
     * @param userIdentifier
     */
    void setUserIdentifier(String userIdentifier);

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
