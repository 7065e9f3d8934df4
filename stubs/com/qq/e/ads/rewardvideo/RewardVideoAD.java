// Stand-in for the GDT ad SDK's reward video: no ad service is reached and nothing plays. Each call
// answers on the main looper after it returns: a load for an empty position id fails, any other
// loads and stays valid for a while; showing answers as if the video played to its end, earned the
// reward and was closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    static final int ERROR_EMPTY_POS_ID = 1;
    static final long VALID_MILLIS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private long loadTime;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(ERROR_EMPTY_POS_ID, "empty position id"));
                return;
            }
            loadTime = System.currentTimeMillis();
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return loadTime + VALID_MILLIS;
    }

    public void showAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
