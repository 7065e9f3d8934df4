// Stand-in for the WeChat SDK's API: it keeps the registered app id and logs each registration
// and each auth request, which reaches no WeChat app.
package com.tencent.a.a.e;

import android.util.Log;

import com.tencent.a.a.d.a_2;

public class c {
    private String appId;

    public boolean a(String appId) {
        this.appId = appId;
        Log.i("WXApi", "registered " + appId);
        return true;
    }

    /**
     * Returns true once an id is registered, though nothing reaches WeChat.
     */
    public boolean a(a_2.a_3 req) {
        Log.i("WXApi", "auth request scope=" + req.c + " state=" + req.d + " for " + appId);
        return appId != null;
    }
}
