// Stand-in for the GDT ad SDK's interstitial: no ad service is reached and nothing shows on screen.
// Each call answers on the main looper after it returns: a load for an empty position id fails,
// any other loads; showing answers as if the player saw the ad and closed it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    static final int ERROR_EMPTY_POS_ID = 1;

    private final String posId;
    private final UnifiedInterstitialADListener listener;

    /**
     * The activity and app id are ignored here; GDT uses them to request and show the ad.
     */
    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(ERROR_EMPTY_POS_ID, "empty position id"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }
}
