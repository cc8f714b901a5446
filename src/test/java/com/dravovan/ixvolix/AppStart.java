package com.dravovan.ixvolix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a user does: its launcher screen, against the backend on 8765 (one started apart, or its own). */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestHost.backend();
        // a phone has its own device id (Robolectric's has none)
        Settings.Secure.putString(TestHost.context().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-" + System.currentTimeMillis());
        Intent launcher = TestHost.context().getPackageManager().getLaunchIntentForPackage(TestHost.context().getPackageName());
        Activity first = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        assertTrue(first instanceof Login);
        TestHost.waitFor(() -> !Login.isDeviceRegistered); // the backend answered the device check: a new phone may sign up
    }
}
