/*
 * Stand-in for the game's native library (cocos2dcpp), plugin loading side: a Robolectric shadow of
 * ApowoJNIHelper's native methods. It loads each plugin of the plugin table through
 * PluginWrapper.initPlugin, as the native side does, keeps them, and drops them on unload.
 */
package nativelib;

import com.game.framework.PluginWrapper;
import com.game.framework.Wrapper;
import com.melnoto.basic.ApowoJNIHelper;

import java.util.ArrayList;
import java.util.Hashtable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ApowoJNIHelper.class)
public class ShadowApowoJNIHelper {
    /** The plugins that the native side has loaded. */
    public static final ArrayList<Object> plugins = new ArrayList<Object>();

    @Implementation
    protected static void _nativeInitPlugins() {
        for (Hashtable<String, String> plugin : Wrapper.mPluginInfo.values()) {
            plugins.add(PluginWrapper.initPlugin(plugin.get("className")));
        }
    }

    @Implementation
    protected static void _nativeUnLoadPlugins() {
        plugins.clear();
    }

    /** The loaded plugin of the given class. */
    public static <T> T plugin(Class<T> type) {
        for (Object plugin : plugins) {
            if (type.isInstance(plugin)) {
                return type.cast(plugin);
            }
        }
        return null;
    }
}
