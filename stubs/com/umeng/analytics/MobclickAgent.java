// Stand-in for the Umeng analytics SDK: no event leaves the device; each one is logged with its
// fields.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        // Logs only; the real agent uploads events.
        Log.i("MobclickAgent", eventId + " " + map);
    }
}
