/*
 * Stand-in for the game's native library (cocos2dcpp), result side: a Robolectric shadow of
 * NativeInvoker's native methods. Results are recorded in order as "<plugin class> <code> <message>";
 * the login server getters answer what the run set; ad-tracking plugin loads (from any thread) are recorded.
 */
package nativelib;

import com.game.framework.NativeInvoker;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeInvoker.class)
public class ShadowNativeInvoker {
    public static final ArrayList<String> results = new ArrayList<String>();
    public static final Vector<String> adTrackingPlugins = new Vector<String>();
    public static String loginServerID = "";
    public static String loginServerIP = "";
    public static Hashtable<String, String> loginInfo = new Hashtable<String, String>();

    private static void record(String className, int ret, String msg) {
        results.add(className.substring(className.lastIndexOf('.') + 1) + " " + ret + " " + msg);
    }

    @Implementation
    protected static void nativeOnPayResult(String className, int ret, String msg) {
        record(className, ret, msg);
    }

    @Implementation
    protected static void nativeOnUserResult(String className, int ret, String msg) {
        record(className, ret, msg);
    }

    @Implementation
    protected static String getNativeLoginServerID() {
        return loginServerID;
    }

    @Implementation
    protected static String getNativeLoginServerIP() {
        return loginServerIP;
    }

    @Implementation
    protected static Hashtable<String, String> getNativeLoginInfo() {
        return loginInfo;
    }

    @Implementation
    protected static void loadAdTrackingPlugin(String className) {
        adTrackingPlugins.add(className);
    }
}
