// Stand-in for the GDT ad SDK's reward video: no ad service is reached and nothing plays. Each call
// answers on the main looper after it returns: a load for an empty position id fails, any other
// loads; showing answers as if the video played to its end, earned the reward and was closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    static final int ERROR_EMPTY_POS_ID = 1;

    private final String posId;
    private final RewardVideoADListener listener;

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
            listener.onADLoad();
            // onVideoCached follows onADLoad at once here; GDT calls it after the video has
            // downloaded.
            listener.onVideoCached();
        });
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
