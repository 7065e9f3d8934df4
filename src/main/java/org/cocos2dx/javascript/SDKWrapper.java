/*
 * Gives one shared object whose every method has an empty body, so each hook may be called at any
 * time, in any order, with any argument, null included, and does nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Takes the activity's context, its GL view and every lifecycle event for the SDKs that need
 * them. Each SDK of this project is set up in AppActivity.onCreate and needs none of them, so
 * nothing is passed on.
 */
public class SDKWrapper {
    /**
     * Built when the class loads, so getInstance never gives null and needs no lock.
     */
    private static final SDKWrapper mInstance = new SDKWrapper();

    public static SDKWrapper getInstance() {
        return mInstance;
    }

    /**
     * The context is not kept, and no other method depends on init having run.
     */
    public void init(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }
}
