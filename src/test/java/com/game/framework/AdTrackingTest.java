package com.game.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import nativelib.ShadowNativeInvoker;

import org.junit.Test;

public class AdTrackingTest extends GameTest {

    private static void addPlugin(String key, String idPlugin, String className) {
        Hashtable<String, String> plugin = new Hashtable<String, String>();
        plugin.put("idPlugin", idPlugin);
        plugin.put("className", className);
        plugin.put("type", "9");
        Wrapper.mPluginInfo.put(key, plugin);
        Wrapper.mSupportForAdTracking.add(key);
    }

    /**
     * Polls up to ten seconds because the load happens on HttpUtil's thread; if nothing arrived,
     * remove(0) throws and fails the test.
     */
    private static String loaded() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ShadowNativeInvoker.adTrackingPlugins.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        return ShadowNativeInvoker.adTrackingPlugins.remove(0);
    }

    @Test
    public void serverChoiceOrDefaultIsLoaded() throws Exception {
        addPlugin("trackA", "8", "com.game.framework.AdTrackingA");
        addPlugin("trackB", "7", "com.game.framework.AdTrackingB");
        Wrapper.getChannelInfo().put("ad_tracking_url", server.url("/adtracking"));
        PluginWrapper.getAdTrackingClassName();
        assertEquals("com.game.framework.AdTrackingB", loaded());

        // With the server down the request fails and the first key added, trackA, is loaded.
        server.stop();
        PluginWrapper.getAdTrackingClassName();
        assertEquals("com.game.framework.AdTrackingA", loaded());
    }

    @Test
    public void unparsableReplyLoadsDefaultAndOtherStatusOrNoMatchLoadsNothing() throws Exception {
        addPlugin("trackA", "8", "com.game.framework.AdTrackingA");
        AdTrackingClassListener listener = new AdTrackingClassListener();
        listener.onResponse("not json");
        assertEquals("com.game.framework.AdTrackingA", loaded());

        // Neither status "1" with a known id nor status "0" with an unknown id loads anything.
        listener.onResponse("{\"status\":\"1\",\"idSDK\":\"8\"}");
        listener.onResponse("{\"status\":\"0\",\"idSDK\":\"99\"}");
        assertTrue(ShadowNativeInvoker.adTrackingPlugins.isEmpty());
    }
}
