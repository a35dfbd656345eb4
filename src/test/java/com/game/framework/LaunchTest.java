/*
 * Drives a full launch through GameTest and checks its outcome: the game activity's class, the
 * engine's GL view as the first child of the content view, both UC plugins loaded and an init
 * result from whichever plugin started the SDK. It then checks that every lifecycle step reaches a
 * registered callback in order, and that after destroy nothing more reaches the native side.
 */
package com.game.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import cn.uc.gamesdk.UCGameSdk;

import java.util.ArrayList;
import java.util.Arrays;

import nativelib.ShadowApowoJNIHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class LaunchTest extends GameTest {

    @Test
    public void launchStartsGameWithPluginsAndPassesLifecycleToThem() throws Exception {
        assertEquals("com.melnoto.ftyear.Anysdk", gameIntent.getComponent().getClassName());
        ViewGroup content = game.get().findViewById(android.R.id.content);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        assertNotNull(plugin(UserUC.class));
        assertNotNull(plugin(IAPOnlineUC.class));
        // Either plugin may have started the SDK, so both init results are accepted.
        assertTrue(init, init.equals("UserUC 0 init success") || init.equals("IAPOnlineUC 5 init success"));

        final ArrayList<String> calls = new ArrayList<String>();
        PluginWrapper.setActivityCallback(new IActivityCallback() {
            public void onResume() { calls.add("resume"); }
            public void onPause() { calls.add("pause"); }
            public void onDestroy() { calls.add("destroy"); }
            public void onStop() { calls.add("stop"); }
            public void onNewIntent(Intent intent) { calls.add("newIntent"); }
            public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
            public void onRestart() { calls.add("restart"); }
        });
        // The controller's pause, stop, restart, resume sequence must reach the callback in that
        // same order.
        game.pause().stop().restart().resume();
        game.newIntent(new Intent());
        shadowOf(game.get()).callOnActivityResult(3, Activity.RESULT_OK, null);
        game.pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "stop", "restart", "resume", "newIntent", "result 3", "pause", "stop",
                "destroy"), calls);

        assertTrue(ShadowApowoJNIHelper.plugins.isEmpty());
        UCGameSdk.defaultSdk().exit(game.get(), null);
        noMore();
    }
}
