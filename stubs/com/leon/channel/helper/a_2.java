// Stand-in for the channel reader, which reads the channel from the APK's signing block; no build
// here writes one, so it returns the app's UMENG_CHANNEL meta-data, null where it has none.
package com.leon.channel.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class a_2 {
    public static String a(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
