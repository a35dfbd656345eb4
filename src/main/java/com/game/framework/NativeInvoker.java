package com.game.framework;

import java.util.Hashtable;

/**
 * The native side of the framework: plugin results go to the game's native library on the GL
 * thread, and the login server's address comes from it.
 */
public class NativeInvoker {

    public static void onPayResult(InterfaceIAP adapter, final int ret, final String msg) {
        final String className = adapter.getClass().getName();
        PluginWrapper.sGLSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeOnPayResult(className, ret, msg);
            }
        });
    }

    public static void onUserResult(InterfaceUser adapter, final int ret, final String msg) {
        final String className = adapter.getClass().getName();
        PluginWrapper.sGLSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeOnUserResult(className, ret, msg);
            }
        });
    }

    private static native void nativeOnPayResult(String className, int ret, String msg);

    private static native void nativeOnUserResult(String className, int ret, String msg);

    public static native String getNativeLoginServerID();

    public static native String getNativeLoginServerIP();

    public static native Hashtable<String, String> getNativeLoginInfo();

    public static native void loadAdTrackingPlugin(String className);
}
