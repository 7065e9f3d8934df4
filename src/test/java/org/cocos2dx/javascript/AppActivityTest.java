/*
 * Robolectric tests of AppActivity's start-up, lifecycle hooks and static calls. They check
 * Robolectric shadows and the messages that the SDK classes here log under CrashReport, WindAds,
 * WXApi, MobclickAgent and evalString. logs drains the main looper and reads one tag without
 * clearing it, so each read holds everything logged under that tag since the test began.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static ActivityController<AppActivity> start() {
        // setup runs create, start, postCreate, resume and visible, as Android does at launch.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Unlike the helper in AdsTest, nothing is cleared here: wxLoginReq's auth line is index 1
     * because the registration at start-up is index 0.
     */
    private static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startSetsUpTheSdksAndRegistersWithWeChatAgainOnItsRefresh() {
        AppActivity activity = start().get();

        assertNotNull(AppActivity.getUUID());
        // One line per SDK shows that each one was started exactly once.
        assertEquals(List.of("crash reporting started for YOUR_BUGLY_APP_ID"), logs("CrashReport"));
        assertEquals(List.of("started for YOUR_SIGMOB_APP_ID"), logs("WindAds"));
        // Robolectric grants no permission by default, so the phone-state permission is found
        // missing and asked for.
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // There are two identical lines: one from start-up and one from the refresh broadcast,
        // which registers again.
        assertEquals(List.of("registered YOUR_WECHAT_APP_ID", "registered YOUR_WECHAT_APP_ID"), logs("WXApi"));
    }

    @Test
    public void aSecondNonRootInstanceStopsAfterTheOpenUdidSync() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();

        assertNotNull(AppActivity.getUUID());
        // The id is synced, yet no crash reporting or WeChat registration follows, so the non-root
        // path returns between them.
        assertTrue(logs("CrashReport").isEmpty());
        assertTrue(logs("WXApi").isEmpty());
    }

    @Test
    public void lifecycleEventsReachTheActivity() {
        ActivityController<AppActivity> controller = start();
        AppActivity activity = controller.get();
        // The test shows only that none of these callbacks throws and that the window stays
        // attached.
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        Intent pick = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(pick, 1);
        // Delivers the result for request code 1 to onActivityResult.
        shadowOf(activity).receiveResult(pick, AppActivity.RESULT_OK, null);
        controller.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow());

        // recreate saves state, destroys the activity and creates a new instance; a back press
        // must finish that new one.
        controller.recreate();
        assertNotSame(activity, controller.get());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void vibrateVibratesFor100Ms() {
        AppActivity activity = start().get();
        AppActivity.vibrate();
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void dotToUmSendsTheEventWithTheChannelOrAPlaceholder() {
        AppActivity activity = start().get();
        // 'login|42' splits at the bar into the event login and userId 42; the channel is the
        // UMENG_CHANNEL meta-data, official in the test manifest.
        AppActivity.dotToUM("login|42");
        // Removing the key makes the channel reader give null, and dotToUM then logs a fixed
        // placeholder, as the second line shows.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("UMENG_CHANNEL");
        AppActivity.dotToUM("share|7");

        assertEquals(List.of("login {channel=official, userId=42}", "share {channel=无, userId=7}"),
                logs("MobclickAgent"));
    }

    @Test
    public void wxLoginReqSendsTheAuthRequestThroughTheRegisteredApi() {
        start();
        AppActivity.wxLoginReq();
        assertEquals("auth request scope=snsapi_userinfo state=wechat_sdk_demo_test for YOUR_WECHAT_APP_ID",
                logs("WXApi").get(1));
    }

    @Test
    public void getDeviceInfoSendsTheFieldsAndTheNetworkType() throws Exception {
        AppActivity activity = start().get();
        // The IMEI is set after start, so getDeviceInfo must read it when called.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setImei("861234567890123");
        AppActivity.getDeviceInfo();

        String script = logs("evalString").get(0);
        // The info goes as one string argument with single-quoted keys and values, and the network
        // type goes as a second argument.
        assertTrue(script, script.startsWith("window.reciveDeviceInfo(\"{") && script.endsWith("}\", \"2G\");"));
        // Cutting from the first brace to the last and turning single quotes into double quotes
        // gives JSON that JSONObject can read.
        JSONObject info = new JSONObject(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1)
                .replace('\'', '"'));
        assertEquals("official", info.getString("pcId"));
        assertEquals("android", info.getString("plat"));
        assertEquals("1.0", info.getString("vName"));
        assertEquals("Idiom Game", info.getString("appName"));
        assertEquals("com.example.idiomgame", info.getString("pName"));
        assertEquals("861234567890123", info.getString("imei2"));
        assertEquals(AppActivity.getUUID(), info.getString("udid"));
        assertEquals("320*470", info.getString("resolution"));
        // MD5 of imei + mac, the mac being 02:00:00:00:00:00 on a machine with no wlan0.
        assertEquals("bd393c498693c457e764ab32e67a2f7a", info.getString("devId"));
        // encrypt gives the 32-digit lower-case hex MD5 of its input, here the string 27.
        assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", AppActivity.encrypt("27"));
    }

    @Test
    public void getApnTypeTellsNoneWifi3gAnd2g() {
        AppActivity activity = start().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("none", AppActivity.getAPNType(activity));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", AppActivity.getAPNType(activity));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED));
        // A connected mobile network of type UMTS reads as 3G.
        assertEquals("3G", AppActivity.getAPNType(activity));
        shadowOf(telephony).setIsNetworkRoaming(true);
        // Roaming is checked ahead of the network type: the same UMTS network reads as 2G once
        // roaming.
        assertEquals("2G", AppActivity.getAPNType(activity));
    }

    @Test
    public void getUuidKeepsTheFirstRunsIdAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        // The first start stores this ANDROID_ID as the id; the second start finds it in the
        // preferences and ignores the new ANDROID_ID.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Destroying the activity leaves the application and its SharedPreferences in place for
        // the second start within this test.
        start().pause().stop().destroy();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "ffffffffffffffff");
        start();

        assertEquals("a1b2c3d4e5f60718", AppActivity.getUUID());
    }
}
