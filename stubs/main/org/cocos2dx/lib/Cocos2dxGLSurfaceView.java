/*
 * Stand-in for the cocos2d-x engine's GL view (outside code, not this project's). It keeps its last
 * instance for getInstance() and, having no GL thread or renderer, runs queueEvent runnables on
 * the main looper.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView sInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    /**
     * Android's GLSurfaceView runs queued events on its render thread; this override runs them on
     * the main thread instead.
     */
    @Override
    public void queueEvent(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
