package com.game.framework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melnoto.ftyear.Anysdk;

import gameserver.GameServer;
import nativelib.ShadowApowoJNIHelper;
import nativelib.ShadowNativeInvoker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the program as a user does (MyActivity, then the game activity that it starts), with the
 * native library's and the game servers' stand-ins, and reads the results that reach the native side.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected GameServer server;
    protected ActivityController<Anysdk> game;
    protected Intent gameIntent;
    /** The first result: the SDK's init, from the plugin that started it. */
    protected String init;
    private int read = 0;

    @Before
    public void launch() throws Exception {
        UCWrapper.getInstance().setIsInited(false);
        UCWrapper.getInstance().setLogined(false);
        UCWrapper.getInstance().setPaySuccess(false);
        ShadowNativeInvoker.results.clear();
        ShadowNativeInvoker.adTrackingPlugins.clear();
        server = new GameServer("7");
        ShadowNativeInvoker.loginServerIP = server.url("/login");
        MyActivity launcher = Robolectric.buildActivity(MyActivity.class).setup().get();
        gameIntent = shadowOf(launcher).getNextStartedActivity();
        game = Robolectric.buildActivity(Anysdk.class, gameIntent).setup();
        Wrapper.getChannelInfo().put("order_url", server.url("/order"));
        init = next();
    }

    /** Drops the SDK receiver as the end of the game activity does, and has the native side load a plugin that starts the SDK anew. */
    protected <T> T reload(Class<T> type) {
        PluginWrapper.onDestroy();
        UCWrapper.getInstance().setIsInited(false);
        return type.cast(PluginWrapper.initPlugin(type.getName()));
    }

    @After
    public void stop() {
        if (!game.get().isDestroyed()) {
            game.pause().stop().destroy();
        }
        server.stop();
    }

    protected static <T> T plugin(Class<T> type) {
        return ShadowApowoJNIHelper.plugin(type);
    }

    /** The next result that reaches the native side, waiting for it while the main looper runs. */
    protected String next() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ShadowNativeInvoker.results.size() <= read && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no result reached the native side", ShadowNativeInvoker.results.size() > read);
        return ShadowNativeInvoker.results.get(read++);
    }

    /** Runs the main looper and asserts that no further result reached the native side. */
    protected void noMore() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowNativeInvoker.results.toString(), ShadowNativeInvoker.results.size() == read);
    }
}
