/*
 * Implements the user interface on top of UCWrapper. Creating an instance starts SDK init on the
 * main thread with the plugin parameters. The other operations forward to UCWrapper or call the
 * SDK directly, also on the main thread. Every outcome, from these methods or from SDK events that
 * UCWrapper routes to this instance, is reported through actionResult to
 * UserWrapper.onActionResult with this instance as the adapter. login refuses to start until
 * UCWrapper reports that init has begun.
 */
package com.game.framework;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.json.JSONObject;

public class UserUC implements InterfaceUser {

    private Context mContext = null;
    /**
     * Holds this, so the anonymous runnables and callbacks can pass the outer instance to
     * UCWrapper and UserWrapper.
     */
    private UserUC mAdapter = null;

    public UserUC(Context context) {
        mContext = context;
        mAdapter = this;
        // Init begins as soon as the adapter is created; the result arrives later as
        // ACTION_RET_INIT_SUCCESS or ACTION_RET_INIT_FAIL.
        configDeveloperInfo(PluginHelper.getParamsInfo());
    }

    private static final String LOG_TAG = "UserUc";

    private void configDeveloperInfo(final Hashtable<String, String> cpInfo) {

        LogD("configDeveloperInfo(" + cpInfo.toString() + ")invoked!");

        PluginWrapper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // The SDK's init results are mapped onto the fixed init codes, and the ret value
                // passed in is ignored.
                ILoginCallback listener = new ILoginCallback() {
                    @Override
                    public void onFailed(int ret, String msg) {
                        actionResult(UserWrapper.ACTION_RET_INIT_FAIL, msg);
                    }

                    @Override
                    public void onSuccessed(int ret, String msg) {
                        actionResult(UserWrapper.ACTION_RET_INIT_SUCCESS, msg);
                    }
                };
                // A false return covers a missing parameter or an exception during SDK setup. If
                // init was already started, true comes back and this listener is never called.
                if (!UCWrapper.getInstance().initSDK(mContext, cpInfo, mAdapter, listener)) {
                    actionResult(UserWrapper.ACTION_RET_INIT_FAIL, "UCWrapper.getInstance().initSDK return false");
                }
            }
        });
    }

    @Override
    public void login() {
        PluginWrapper.runOnMainThread(new Runnable() {

            @Override
            public void run() {

                // isInited is also true while init is still pending, so a login can start before
                // the SDK reports success.
                if (!UCWrapper.getInstance().isInited()) {
                    actionResult(UserWrapper.ACTION_RET_LOGIN_FAIL, "initSDK fail!");
                    return;
                }
                UCWrapper.getInstance().userLogin(mContext, new ILoginCallback() {

                    @Override
                    public void onFailed(int ret, String msg) {
                        // Failures keep the code from UCWrapper, which is ACTION_RET_LOGIN_FAIL on
                        // every path shown.
                        actionResult(ret, msg);
                    }

                    @Override
                    public void onSuccessed(int ret, String msg) {
                        actionResult(UserWrapper.ACTION_RET_LOGIN_SUCCESS, msg);
                    }
                });
            }
        });
    }

    @Override
    public boolean isLogined() {
        return UCWrapper.getInstance().isLogined();
    }

    @Override
    public String getUserID() {
        return UCWrapper.getInstance().getUserID();
    }

    @Override
    public boolean isSupportFunction(String functionName) {

        LogD("isSupportFunction(" + functionName + ") invoked!");
        boolean ret = false;
        Method[] methods = UserUC.class.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(functionName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    @Override
    public String getPluginId() {
        return UCWrapper.getInstance().getPluginId();
    }

    @Override
    public void setDebugMode(boolean debug) {
        LogD("setDebugMode(" + debug + ") invoked! it is not used.");
    }

    @Override
    public String getSDKVersion() {
        return UCWrapper.getInstance().getSDKVersion();
    }

    @Override
    public String getPluginVersion() {
        return UCWrapper.getInstance().getPluginVersion();
    }

    /**
     * The result normally arrives through UCWrapper's logout events; only the two exceptions here
     * produce an immediate ACTION_RET_LOGOUT_FAIL.
     */
    public void logout() {
        LogD("logout() invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().logout((Activity) mContext, null);
                } catch (AliLackActivityException e) {
                    LogE("AliLackActivityException", e);
                    actionResult(UserWrapper.ACTION_RET_LOGOUT_FAIL,
                            "logout fail;AliLackActivityException");
                } catch (AliNotInitException e) {
                    LogE("AliNotInitException", e);
                    actionResult(UserWrapper.ACTION_RET_LOGOUT_FAIL,
                            "logout fail;AliNotInitException");
                }
            }
        });
    }

    /**
     * Exceptions are only logged, so a failed exit reports nothing; a completed exit arrives as
     * ACTION_RET_EXIT_PAGE from UCWrapper.
     */
    public void exit() {
        LogD("exit() invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit((Activity) mContext, null);
                } catch (Exception e) {
                    LogE("Exception", e);
                }
            }
        });
    }

    public void submitLoginGameRole(final JSONObject jsonExData) {
        LogD("submitLoginGameRole(" + jsonExData.toString() + ")invoked");

        PluginWrapper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Nothing is submitted when dataType is missing or outside 1 to 3; a
                    // non-numeric dataType throws and is logged by the outer catch.
                    if (jsonExData.isNull("dataType")) {
                        return;
                    }
                    int dataType = Integer.valueOf(jsonExData
                            .getString("dataType"));
                    if (dataType != 1 && dataType != 2 && dataType != 3) {
                        return;
                    }
                    LogD("dataType=" + dataType);

                    SDKParams sdkParams = new SDKParams();
                    sdkParams.put("roleId",
                            jsonExData.optString("roleId"));
                    sdkParams.put("roleName",
                            jsonExData.optString("roleName"));
                    // roleLevel and roleCTime are parsed as Long. A missing key gives an empty
                    // string, which throws NumberFormatException and skips the submit.
                    sdkParams.put("roleLevel", Long
                            .valueOf(jsonExData
                                    .optString("roleLevel")));
                    sdkParams.put("roleCTime", Long
                            .valueOf(jsonExData
                                    .optString("roleCTime")));
                    sdkParams.put("zoneId",
                            jsonExData.optString("zoneId"));
                    sdkParams.put("zoneName",
                            jsonExData.optString("zoneName"));

                    try {
                        UCGameSdk.defaultSdk().submitRoleData(
                                (Activity) mContext, sdkParams);
                    } catch (Exception e) {
                        LogE("Exception", e);
                    }
                } catch (Exception e) {
                    LogE("submitExtendData", e);
                }
            }
        });

    }

    protected void LogE(String msg, Exception e) {
        if (e == null)
            PluginHelper.LogE(LOG_TAG, msg);
        else
            PluginHelper.LogE(LOG_TAG, msg, e);
    }

    protected void LogD(String msg) {
        try {
            PluginHelper.LogD(LOG_TAG, msg);
        } catch (Exception e) {
            LogE("LogD error", e);
        }
    }

    /**
     * Used both by the methods here and by UCWrapper's logout and exit events.
     */
    public void actionResult(int code, String msg) {
        LogD("actionResult( " + code + ", " + msg + ") invoked!");
        UserWrapper.onActionResult(mAdapter, code, msg);
    }
}
