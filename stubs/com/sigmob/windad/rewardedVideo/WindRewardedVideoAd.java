// Stand-in for the SigMob ad SDK's reward video: no ad service is reached and nothing plays. Each
// call answers its listener on the main looper after it returns: a load always succeeds, and
// showing answers as if the video played to its end and was closed.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd sharedInstance = new WindRewardedVideoAd();

    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return sharedInstance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindRewardAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Both fire at once here; SigMob calls the preload callback when its server answers
            // and load success when the ad is ready.
            listener.onVideoAdPreLoadSuccess(request.placementId);
            listener.onVideoAdLoadSuccess(request.placementId);
        });
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoAdPlayStart(request.placementId);
            listener.onVideoAdPlayEnd(request.placementId);
            listener.onVideoAdClosed(new WindRewardInfo(true), request.placementId);
        });
    }
}
