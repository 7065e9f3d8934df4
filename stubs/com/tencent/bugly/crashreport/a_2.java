// Stand-in for the Bugly crash-report SDK's start call: it logs that crash reporting started for
// the app id; no report is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context, String appId, boolean debug) {
        // Logs only; installs no crash handler.
        Log.i("CrashReport", "crash reporting started for " + appId);
    }
}
