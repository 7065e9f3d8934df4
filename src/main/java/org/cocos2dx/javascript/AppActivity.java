/*
 * Connects a Cocos2d-x JavaScript game to Android services. Static methods called from script load
 * and show interstitial, full-screen and reward video ads from the openadsdk, qq.e and windad
 * SDKs, record analytics events and gather device details. Methods that need a Context or the GL
 * thread read the activity that onCreate stores in app, so they must not run before it. Results go
 * back by evaluating a window.* JavaScript function through Cocos2dxJavascriptJavaBridge on the GL
 * thread, while ad display is posted to the UI thread. Several loads show their ad as soon as it
 * arrives, and both interstitial paths reload after a close using the last position id kept in a
 * static field.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.tencent.a.a.e.c;
import com.tencent.a.a.e.e;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.service.TTAdManagerHolder;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class AppActivity extends Cocos2dxActivity implements UnifiedInterstitialADListener,
        RewardVideoADListener {
    /**
     * Set as the first step of onCreate and read by the static ad, analytics and device methods
     * for their Context and for runOnGLThread. Each new activity instance that runs onCreate
     * overwrites it.
     */
    private static AppActivity app;

    //Rewardid tencent
    private static RewardVideoAD rewardVideoAD;
    //广点通插屏广告
    private static UnifiedInterstitialAD iad = null;
    //插屏广告位id
    private static String gdtInsertPid;
    /**
     * Holds the last position id given to loadCSJInsertAD, so onAdDismiss can request a new
     * interstitial for the same position once one closes.
     */
    private static String csjInsertPid;
    //穿山甲manager
    private static TTAdNative mTTAdNative;
    //穿山甲播放视频
    private static TTRewardVideoAd mttRewardVideoAd;
    //穿山甲全屏
    private static TTFullScreenVideoAd mttFullVideoAd;

    //穿山甲插屏广告
    private static TTNativeExpressAd mTTAd;

    /**
     * Assigned only in regToWx, which an instance that is not the task root never reaches.
     * wxLoginReq and the broadcast receiver both call through it, so regToWx must have run first.
     */
    private static c api;
    //微信刷新广播接收者
    private BroadcastReceiver wxReceiver;
    /**
     * Passed when api is created and again on every registration call, both in regToWx and in the
     * broadcast receiver.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信开放平台应用标识

    /**
     * Vibrates for 100 milliseconds through the system vibrator. It reads app, so it needs
     * onCreate to have run.
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) app.getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * Expects v in the form "event|userId": parts[0] becomes the event id and parts[1] the userId
     * attribute. For example "levelStart|42" records event levelStart with userId 42 plus the
     * channel. A v without a bar leaves parts with one element, and parts[1] then throws
     * ArrayIndexOutOfBoundsException. Any segments after the second are ignored.
     */
    public static void dotToUM(String v) {
        //埋点事件穿过来
        String[] parts = v.split("\\|");
        // A null or empty result from a_2.a is recorded as "无", so the channel attribute is always
        // present in the event map.
        String channel = com.leon.channel.helper.a_2.a(app);
        if (channel == null || channel.isEmpty()) {
            channel = "无";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        map.put("userId", parts[1]);

        //埋点事件
        MobclickAgent.onEventObject(app, parts[0], map);
        Log.d("dotToUM", parts[0]);
    }

    /**
     * MD5 digest of v's UTF-8 bytes, as 32 lowercase hex digits.
     */
    public static String encrypt(String v) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the 16 digest bytes a non-negative number, and %032x pads with
            // leading zeros. A digest whose first byte is 0x00 therefore still yields 32 digits
            // rather than 30.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this branch is not expected
            // to run. It is rethrown unchecked so callers need not handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the request by setting its fields c and d and passes it to api.a. If regToWx has not
     * run, api is null and the call throws NullPointerException.
     */
    public static void wxLoginReq() {
        com.tencent.a.a.d.a_2.a_3 req = new com.tencent.a.a.d.a_2.a_3();
        req.c = "snsapi_userinfo";
        req.d = "wechat_sdk_demo_test";
        api.a(req);
    }

    /**
     * 获取网络状态
     * 返回：none、wifi、2G、3G
     */
    public static String getAPNType(Context context) {
        // Returned unchanged when there is no active network, and also when the active type is
        // neither Wi-Fi nor mobile, for example Ethernet.
        String strNetworkType = "none";
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return strNetworkType;
        }
        int nType = networkInfo.getType();

        if (nType == ConnectivityManager.TYPE_WIFI) {
            strNetworkType = "wifi";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            int networkType = networkInfo.getSubtype();
            boolean isNetworkRoaming = telephonyManager.isNetworkRoaming();

            // Only a UMTS subtype while not roaming counts as "3G". Every other mobile case
            // returns "2G", including LTE and including UMTS while roaming.
            if (networkType == TelephonyManager.NETWORK_TYPE_UMTS && !isNetworkRoaming) {
                return "3G";
            } else {
                return "2G";
            }
        }
        return strNetworkType;
    }

    //获取设备的 ANDROID_ID
    public static String getAndroidId(Context c) {
        // Looks up the ANDROID_ID key through Settings.System.getString and returns whatever the
        // resolver gives. That is null when no value is stored.
        return Settings.System.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppName(Context c) {
        try {
            PackageManager packageManager = c.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(c.getPackageName(), 0);
            // labelRes is 0 when the manifest label is a literal string rather than a resource,
            // and getString(0) then throws. That and any other failure are caught, and the method
            // returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return c.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below Lollipop the public getDeviceId is called. From Lollipop on, getImei is looked
            // up by reflection; where the system lacks that method, NoSuchMethodException is
            // caught and the empty string stays.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                imei = tm.getDeviceId();
            } else {
                Method method = tm.getClass().getMethod("getImei");
                imei = (String) method.invoke(tm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * Walks every network interface but examines only the one named wlan0, ignoring case. Any
     * other interface is skipped.
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 interface that reports no hardware address yields the empty string, not
                // the fixed fallback returned at the end.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is written as two uppercase hex digits followed by a colon. For
                    // bytes 0x1A and 0x2B this builds "1A:2B:", and the trailing colon is then
                    // removed to give "1A:2B".
                    res.append(String.format("%02X:", b));
                }

                if (res.length() > 0) {
                    res.deleteCharAt(res.length() - 1);
                }
                return res.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Fixed fallback, returned when no wlan0 interface exists or when enumerating the
        // interfaces throws.
        return "02:00:00:00:00:00";
    }

    //获取 UUID
    public static String getUUID() {
        // Delegates to OpenUDID_manager. onCreate syncs it with the activity before the task-root
        // check, so every instance has run that sync.
        return OpenUDID_manager.getOpenUDID();
    }

    /**
     * Collects identifiers and device properties into a flat string map, serializes it as JSON and
     * hands it to the script along with the network type. vName fills both vName and vApp, and
     * imei fills both imei and imei2. devId is the MD5 of the IMEI text followed by the MAC text;
     * with an empty IMEI and no wlan0 it is the hash of the fallback MAC alone. It reads app, so
     * it needs onCreate to have run.
     */
    public static void getDeviceInfo() {
        String pcId = com.leon.channel.helper.a_2.a(app);
        String plat = "android";
        String vOs = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String imei = getIMEI(app);
        String apn = getAPNType(app);
        String vName = app.getVersionName();
        String appName = getAppName(app);
        // pName is a fixed string here and is not read from the Context's package name.
        String pName = "com.example.idiomgame";
        String androidID = getAndroidId(app);
        String mac = getMacFromHardware();
        String devId = encrypt(imei + mac);
        String udid = OpenUDID_manager.getOpenUDID();
        String facturer = Build.MANUFACTURER;

        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the display size in pixels, so resolution reads width*height,
        // for example "1080*2340".
        app.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        String resolution = screenWidth + "*" + screenHeight;
        //Specify the param with deviceId
        Map<String, String> map = new HashMap<>();
        map.put("pcId", pcId);
        map.put("plat", plat);
        map.put("vOs", vOs);
        map.put("vName", vName);
        map.put("vApp", vName);
        map.put("appName", appName);
        map.put("pName", pName);
        map.put("devId", devId);
        map.put("imei", imei);
        map.put("udid", udid);
        map.put("model", model);
        map.put("brand", brand);
        map.put("facturer", facturer);
        map.put("resolution", resolution);
        map.put("androidID", androidID);
        map.put("imei2", imei);

        JSONObject mapping = new JSONObject(map);
        // Each double quote in the JSON becomes a single quote, so the text can sit inside the
        // double-quoted argument of the generated JavaScript call. For example {"plat":"android"}
        // becomes {'plat':'android'}.
        final String deviceInfo = mapping.toString().replace("\"", "'");
        // evalString must run on the Cocos GL thread, so the call is posted there. The Runnable
        // can read apn because it is never reassigned, which makes it effectively final.
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法 传递手机信息
                Cocos2dxJavascriptJavaBridge.evalString("window.reciveDeviceInfo(\"" + deviceInfo + "\", \"" + apn + "\");");
            }
        });
    }

    //**********穿山甲插屏广告********
    private static void bindAdListener(TTNativeExpressAd ad) {
        //插屏广告监听
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            // Each callback logs its event and forwards it to a matching
            // window.nativeExpresInterstitial* function on the GL thread. The listener is attached
            // before render() is called, so render results reach the script.
            @Override
            public void onAdClicked(View view, int type) {
                Log.d("穿山甲插屏广告", "广告被点击");
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.nativeExpresInterstitialAdDidClick();");
                    }
                });
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d("穿山甲插屏广告", "广告展示");
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.nativeExpresInterstitialAdWillVisible();");
                    }
                });
            }

            // Only the log receives msg and code. The script gets a bare render-failure call.
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("穿山甲插屏广告", msg + " 出错code:" + code);
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.nativeExpresInterstitialAdRenderFail();");
                    }
                });
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d("穿山甲插屏广告", "渲染成功");
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.nativeExpresInterstitialAdRenderSuccess();");
                    }
                });
            }

            @Override
            public void onAdDismiss() {
                // A new interstitial is requested with the saved csjInsertPid before the script
                // hears of the close, so a fresh load is already under way when the close notice
                // arrives.
                AppActivity.loadCSJInsertAD(AppActivity.csjInsertPid);
                Log.d("穿山甲插屏广告", "广告关闭");
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.nativeExpresInterstitialAdDidClose();");
                    }
                });
            }
        });
    }

    //初始化SigMob
    public static void initSigMob() {
        //回调  广告相关回调
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            // Registers a single listener on the shared rewarded-video instance. loadSigReward
            // only requests an ad, and the show happens here once the cache load succeeds, so the
            // script never calls a separate show method.
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                Log.e("sigmob视频", "激励视频广告缓存加载成功");
                // The request reuses the placementId that the SDK reports, so the ad shown is the
                // one just loaded for that placement.
                WindRewardAdRequest adRequest = new WindRewardAdRequest(placementId, null, null);
                WindRewardedVideoAd.sharedInstance().show(app, adRequest);
                app.runOnGLThread(new Runnable() {
                    public void run() {

                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.sigmobonVideoAdLoadSuccess();");
                    }
                });
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                Log.e("sigmob视频", "激励视频广告数据返回成功");
                app.runOnGLThread(new Runnable() {
                    public void run() {

                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.sigmobonVideoAdServerDidSuccess();");
                    }
                });
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                Log.e("sigmob视频", "激励视频广告播放开始");
                app.runOnGLThread(new Runnable() {
                    public void run() {

                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.sigmobonVideoAdPlayStart();");
                    }
                });
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                Log.e("sigmob视频", "激励视频广告数据返回失败");
                app.runOnGLThread(new Runnable() {
                    public void run() {

                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.sigmobonVideoAdServerDidFail();");
                    }
                });
            }

            // Load errors and play errors reach the script as the same sigmobonVideoError call,
            // with no error or placement details, so the script cannot tell the two apart.
            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                Log.e("sigmob视频", "激励视频广告错误");

                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.sigmobonVideoError();");
                    }
                });
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
                Log.e("sigmob视频", "激励视频广告错误");
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.sigmobonVideoError();");
                    }
                });
            }

            // Play end is only logged. The script learns the video is over through the close
            // callback instead.
            @Override
            public void onVideoAdPlayEnd(String placementId) {
                Log.e("sigmob视频", "激励视频广告完毕");
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                Log.e("sigmob视频", "激励视频广告CTA点击事件监听");
                app.runOnGLThread(new Runnable() {
                    public void run() {

                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.sigmobonVideoAdClicked();");
                    }
                });
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                // Completion is read from windRewardInfo only to pick the log message. The script
                // call carries no completion flag, so a full view and an early close look the same
                // to it.
                Log.e("sigmob视频", windRewardInfo.isComplete() ? "激励视频广告完整播放，给予奖励" : "激励视频广告关闭");

                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.sigmobonVideoAdClosedWithInfo();");
                    }
                });
            }

        });
    }

    public static void loadCSJInsertAD(String posId) {
        // The id is stored before the request, so onAdDismiss can reload the same position later.
        csjInsertPid = posId;

        // Requests a single express interstitial with a 300 by 450 express view size; the slot
        // also carries a 640 by 320 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures reach the script as nativeExpresInterstitialAd() with no code or
                // message. Those two values go only to the log.
                Log.d("穿山甲插屏广告", "广告错误 load error : " + code + ", " + message);
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.nativeExpresInterstitialAd();");
                    }
                });

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty ad list returns without telling the script, so in that case the
                // script receives neither a load notice nor an error.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is kept. It replaces any earlier mTTAd, and
                // showCSJInsertADInner shows whichever ad is stored here.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // The load notice below follows the render request, not its outcome. Whether
                // rendering worked arrives through onRenderSuccess or onRenderFail in
                // bindAdListener.
                mTTAd.render();

                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.nativeExpresInterstitialAdDidLoad();");
                    }
                });

            }
        });
    }

    /**
     * Loads a portrait full-screen video and shows it as soon as it loads, so there is no separate
     * show call. A load error is only logged, and the script is not told.
     */
    public static void loadFullScreenAd(String posId) {

        Log.e("穿山甲全屏视频广告参数", posId);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)//竖屏
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("adError", msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.fullscreenDataLoadSuccess();");
                    }
                });
                // The ad is kept in mttFullVideoAd so the UI-thread Runnable below can reach it. A
                // later load replaces it.
                mttFullVideoAd = ad;
                // The interaction listener is attached before the show is posted, so the show
                // callback has a listener. Each callback forwards to a window.fullscreen* function
                // on the GL thread.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.fullscreenWillVisible();");
                            }
                        });


                    }

                    @Override
                    public void onAdVideoBarClick() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.fullscreenDidClick();");
                            }
                        });

                    }

                    @Override
                    public void onAdClose() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.fullscreenDidClose();");
                            }
                        });

                    }

                    @Override
                    public void onVideoComplete() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.fullscreenPlaySuccess();");
                            }
                        });
                    }


                    @Override
                    public void onSkippedVideo() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.fullscreenClickSkip();");
                            }
                        });
                    }
                });
//展示广告，并传入广告展示的Activity
                app.runOnUiThread(new Runnable() {
                    // Showing the ad works with views, so it is posted to the UI thread, with app
                    // as the host activity.
                    public void run() {
                        mttFullVideoAd.showFullScreenVideoAd(app);
                    }
                });
             }

            // Cache completion is ignored, because the ad is shown on load without waiting for the
            // video to be cached.
            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Reads the UMENG_CHANNEL value from the application's manifest meta-data. Only
     * NameNotFoundException is caught, and in that case the empty string is returned.
     */
    private String getChannel() {

        String channel = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.d("ChengYu", "获取渠道号" + channel);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("ChengYu", "获取渠道号失败");
        }
        return channel;
    }

    /**
     * Returns this package's versionName, or null if the lookup throws. getDeviceInfo sends the
     * result as both vName and vApp.
     */
    private String getVersionName() {
        PackageManager pManager = this.getPackageManager();
        try {
            PackageInfo pInfo = pManager.getPackageInfo(this.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //注册到微信
    private void regToWx() {

        // Creates the object kept in api from e.a, using this activity and APP_ID, then calls
        // api.a(APP_ID). The receiver below repeats that api.a call each time the filtered
        // broadcast arrives.
        api = e.a(this, APP_ID, true);
        // 将应用的appId注册到微信
        api.a(APP_ID);
        //监听微信启动广播并重新注册到微信
        wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.a(APP_ID);
            }
        };
        // The receiver is kept in wxReceiver so that onDestroy can unregister it when this
        // activity goes away.
        registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // app is set before super.onCreate, so static methods reached from the superclass's setup
        // already find this activity.
        app = this;
        super.onCreate(savedInstanceState);
        // The OpenUDID sync runs before the task-root check, so even an instance that returns
        // early has done it.
        OpenUDID_manager.sync(app);
        // An activity that is not the root of its task returns here and skips SDK, ad and
        // registration setup. wxReceiver then stays null, while api and mTTAdNative keep their
        // earlier values.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);
        //腾讯bugly崩溃上报
        com.tencent.bugly.crashreport.a_2.a(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //初始化 SigMob 广告
        WindAds winads = WindAds.sharedAds();
        WindAdOptions windAdOption = new WindAdOptions("YOUR_SIGMOB_APP_ID", "YOUR_SIGMOB_APP_KEY");

        // The windad SDK is started before initSigMob attaches its listener and before any
        // loadSigReward can request an ad.
        winads.startWithOptions(this, windAdOption);
        //广告管理者
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        regToWx();
        //初始化SigMob
        initSigMob();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        // A non-root instance returns from onCreate before regToWx, so it has no receiver.
        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }
    }

    @Override
    protected void onStart() {
        // The forwarding order differs between callbacks. onStart, onBackPressed,
        // onConfigurationChanged and the two instance-state callbacks notify SDKWrapper before
        // super; the others notify it after super.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper writes to outState before the superclass saves into it, so entries from both
        // end up in the same Bundle.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper receives the view before it is returned to the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    /**
     * One interstitial object is created on the first call and reused afterwards. The posId of
     * that first call stays in effect, and later ids passed here are not used.
     */
    private static UnifiedInterstitialAD getIAD(String posId) {
        if (iad == null) {
            // The activity is passed as the listener, so load, show and close events for this ad
            // arrive in onADReceive through onNoAD below.
            iad = new UnifiedInterstitialAD(app, "YOUR_GDT_INTERSTITIAL_APP_ID", posId, app);
        }
        return iad;
    }

    public static void loadGDTInsertAD(String posId) {
        // gdtInsertPid is updated on every call, so onADClosed reloads with the latest id passed
        // here.
        gdtInsertPid = posId;
        iad = getIAD(gdtInsertPid);
        // The result of the load arrives later in onADReceive on success or in onNoAD on failure.
        iad.loadAD();
    }

    public static void showGDTInsertAD(final String posId) {
        Log.e("广点通插屏视频", posId);

        // The check only shows that loadGDTInsertAD has run at least once, not that its load
        // succeeded. posId is only logged.
        if (iad != null) {
            app.runOnUiThread(new Runnable() {
                public void run() {
                    iad.show();
                }
            });
        } else {
            // If no load has ever been requested, the user sees a long toast and the script gets
            // no callback.
            Toast.makeText(app, "请加载广告后再进行展示 ！ ", Toast.LENGTH_LONG).show();

        }

    }

    public static void loadBUAd(String posId) {
        // TAG comes from the static import of ContentValues.TAG, not from a constant defined in
        // this class.
        Log.e(TAG, "安卓收到调用请求");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量为1到3条
                .setImageAcceptedSize(1080, 1920)//这个参数设置即可，不影响模板广告的size
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setOrientation(1)//设置竖屏
                .setMediaExtra("media_extra") //用户扩展数据
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("adError", msg);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                app.runOnGLThread(new Runnable() {
                    public void run() {
                        //调用js方法
                        Cocos2dxJavascriptJavaBridge.evalString("window.rewardVideoLoadSuccess();");
                    }
                });
                // Stored so the UI-thread Runnable can show it. The interaction and download
                // listeners below are attached before that show is posted.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.rewardWillVisible();");
                            }
                        });
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.rewardDidClick();");
                            }
                        });
                    }

                    @Override
                    public void onAdClose() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.rewardedVideoAdDidClose();");
                            }
                        });
                    }

                    @Override
                    public void onVideoComplete() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.rewardPlaySuccess();");
                            }
                        });
                    }

                    @Override
                    public void onVideoError() {
                        app.runOnGLThread(new Runnable() {
                            public void run() {
                                //调用js方法
                                Cocos2dxJavascriptJavaBridge.evalString("window.rewardPlayError();");
                            }
                        });
                    }

                    // Reward verification and skips are not forwarded. The script learns of a full
                    // view only through rewardPlaySuccess from onVideoComplete.
                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // Every download callback below is empty, so no download progress reaches the
                // script or the log.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                // Posted to the UI thread with app as the host activity, so the video plays as
                // soon as it has loaded.
                app.runOnUiThread(new Runnable() {
                    public void run() {
                        mttRewardVideoAd.showRewardVideoAd(app);
                    }
                });
            }

            // Caching is ignored, because the ad plays on load.
            @Override
            public void onRewardVideoCached() {

            }
        });


    }

    /**
     * Forwards to the instance method through app, so app must be set. posId is used only for the
     * log line.
     */
    public static void showCSJInsertAD(String posId) {
        Log.e("123", posId);
        app.showCSJInsertADInner(posId);
    }

    /**
     * posId is not used. The ad shown is the last one that loadCSJInsertAD stored in mTTAd.
     */
    private void showCSJInsertADInner(String posId) {
        app.runOnUiThread(new Runnable() {
            public void run() {
                // mTTAd is set only by a successful loadCSJInsertAD; before that, nothing is shown.
                if (mTTAd != null) {
                    mTTAd.showInteractionExpressAd(app);
                }
            }
        });
    }

    public static void loadSigReward(String posId) {
        // Only requests the load. The show happens in onVideoAdLoadSuccess of the listener set by
        // initSigMob, so that listener must be registered first.
        WindRewardAdRequest adRequest = new WindRewardAdRequest(posId, null, null);
        WindRewardedVideoAd.sharedInstance().loadAd(adRequest);
    }

    //    广告位id 广点通
    public static void loadGDTRewardAd(String posId) {
        // Each call replaces rewardVideoAD with a new object whose listener is this activity.
        // onADLoad then shows it as soon as it loads.
        rewardVideoAD = new RewardVideoAD(app, "YOUR_GDT_REWARD_APP_ID", posId, app);
        rewardVideoAD.loadAD();
    }

    /**
     * 按顺序回调
     * 广告加载成功，可在此回调后进行广告展示
     **/
    @Override
    public void onADReceive() {
        Log.e("广点通插屏广告", "广告加载成功");

        // Only notifies the script. The ad appears when the script later calls showGDTInsertAD.
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.unifiedInterstitialSuccessToLoadAd();");
            }
        });


    }


    /**
     * 广告进入曝光回调
     */
    @Override
    public void onADExposure() {
        // Exposure is reported as DidPresentScreen, while onADOpened below sends
        // WillPresentScreen.
        Log.e("广点通插屏广告", "onADExposure");

        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.unifiedInterstitialDidPresentScreen();");
            }
        });

    }

    /**
     * 广告打开回调
     */
    @Override
    public void onADOpened() {

        Log.e("广点通插屏广告", "onADOpened");

        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.unifiedInterstitialWillPresentScreen();");
            }
        });

    }

    /**
     * 广告被点击回调
     */
    @Override
    public void onADClicked() {
        Log.e("广点通插屏广告", "onADClicked");

        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.unifiedInterstitialClicked();");
            }
        });

    }

    /**
     * 广告点击离开应用回调
     */
    @Override
    public void onADLeftApplication() {
        // Only logged. The script receives no call when a click leaves the app.
        Log.e("广点通插屏广告", "onADLeftApplication");
    }

    /**
     * 广告关闭回调，关闭后重新加载插屏广告
     */
    @Override
    public void onADClosed() {
        Log.e("广点通插屏广告", "onADClosed");
        // The reload is requested before the script hears of the dismissal. It reuses the single
        // iad object and the id last saved in gdtInsertPid.
        loadGDTInsertAD(gdtInsertPid);


        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.unifiedInterstitialAdDidDismissFullScreenModal();");
            }
        });

    }

    /**
     * 广告加载失败回调
     *
     * @param adError
     */
    @Override
    public void onNoAD(AdError adError) {

        // The script is told first. The error code and message go only to the log line below.
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.unifiedInterstitialFailToLoadAd();");
            }
        });

        Log.e("广点通插屏广告", "广告加载失败" + adError.getErrorCode() + adError.getErrorMsg());
    }

    /**
     * Errors here are reported to the script as a reward video failure, without the error's code
     * or message.
     */
    @Override
    public void onError(AdError adError) {

        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoAdDidFailWithError();");
            }
        });

    }

    @Override
    public void onADLoad() {
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoDidLoad();");
            }
        });
        // showAD is called right after the load notice is posted, so the reward video starts as
        // soon as it loads without a show call from the script.
        rewardVideoAD.showAD();
    }

    @Override
    public void onVideoCached() {
        Log.i(TAG, "onVideoCached");
        // gdtRewardVideoAdDidLoad here is a different function from gdtRewardVideoDidLoad in
        // onADLoad, so the script can receive both for the same ad.
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoAdDidLoad();");
            }
        });
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoAdDidPlayFinish();");
            }
        });
    }


    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");

        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoWillVisible();");
            }
        });
    }

    @Override
    public void onADExpose() {
        // onADShow and onADExpose send separate notices, WillVisible and DidExposed, and the
        // script may rely on either.
        Log.i(TAG, "onADExpose");
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoDidExposed();");
            }
        });
    }

    @Override
    public void onReward() {
        Log.i(TAG, "onReward");
        // onReward and onVideoComplete send separate notices, so the script can tell a granted
        // reward apart from a finished play.
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoAdDidRewardEffective();");
            }
        });
    }


    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoAdDidClicked();");
            }
        });
    }


    @Override
    public void onADClose() {
        // The close is forwarded without a reload, unlike the interstitial in onADClosed. The next
        // reward video needs a new loadGDTRewardAd call.
        Log.i(TAG, "onADClose");
        app.runOnGLThread(new Runnable() {
            public void run() {
                //调用js方法
                Cocos2dxJavascriptJavaBridge.evalString("window.gdtRewardVideoAdDidClose();");
            }
        });

    }


}
