// Stand-in for the SigMob ad SDK's entry point: starting logs the app id; no ad service is reached.
package com.sigmob.windad;

import android.content.Context;
import android.util.Log;

public class WindAds {
    private static final WindAds sharedAds = new WindAds();

    public static WindAds sharedAds() {
        return sharedAds;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        Log.i("WindAds", "started for " + options.appId);
        return true;
    }
}
