package com.melnoto.basic;

/**
 * The game's native library loads the plugins of the plugin table and unloads them.
 */
public class ApowoJNIHelper {
    public static native void _nativeInitPlugins();

    public static native void _nativeUnLoadPlugins();
}
