// Stand-in for the Cocos2d-x engine's activity: no engine or GL thread runs here. The view that
// onCreateView() makes becomes the content, and runOnGLThread queues work on the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public void runOnGLThread(Runnable runnable) {
        // Runs on the main thread, not the engine's GL thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
