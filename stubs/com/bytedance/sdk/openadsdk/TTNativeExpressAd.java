// Stand-in for the Pangle ad SDK's interstitial: it renders and shows nothing on screen; each call
// answers on the main looper as if the player saw the ad and closed it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    private final AdSlot slot;
    private AdInteractionListener listener;

    TTNativeExpressAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        // The view is null here; Pangle passes the rendered ad view.
        TTAdNative.post(() -> listener.onRenderSuccess(null, slot.expressWidth, slot.expressHeight));
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.post(() -> {
            listener.onAdShow(null, 0);
            listener.onAdDismiss();
        });
    }
}
