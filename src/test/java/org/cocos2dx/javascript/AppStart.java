/*
 * Runs the app under Robolectric, then invokes public static AppActivity methods by name through
 * reflection. The main looper is drained after each call, so that call's SDK answers and scripts
 * are logged before the next call.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does, then plays the game script's part: each call in -Dcall
 * ("name" or "name:argument", several separated by ";") is made as the engine's bridge makes it, and
 * what it returns is printed.
 * Not a test: surefire runs it only when named, as in -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        // Without -Dcall the property is empty, and split gives one empty string, which is skipped
        // just like the gap in 'a;;b'.
        for (String call : System.getProperty("call", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            // The limit of 2 keeps later colons in the argument: 'f:a:b' calls f with 'a:b'.
            String[] nameAndArgument = call.split(":", 2);
            Object result = nameAndArgument.length == 1
                    ? AppActivity.class.getMethod(call).invoke(null)
                    : AppActivity.class.getMethod(nameAndArgument[0], String.class).invoke(null, nameAndArgument[1]);
            // Void methods give null here and print nothing.
            if (result != null) {
                System.out.println(call + " returned " + result);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
