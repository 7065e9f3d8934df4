// Stand-in for the WeChat SDK's API factory: it makes the stand-in API, which reaches no WeChat app.
package com.tencent.a.a.e;

import android.content.Context;

public class e {
    /**
     * All three arguments are ignored.
     */
    public static c a(Context context, String appId, boolean checkSignature) {
        return new c();
    }
}
