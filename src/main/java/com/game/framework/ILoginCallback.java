/*
 * Reports a login outcome; IAPOnlineUC also uses it for SDK init results.
 */
package com.game.framework;

/**
 * 登录回调
 */
public interface ILoginCallback {
    void onSuccessed(int ret, String msg);

    void onFailed(int ret, String msg);
}
