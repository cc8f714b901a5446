package com.dravovan.ixvolix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** What the tests share: the backend stand-in on the app's port, a VPN network, and waiting on replies. */
final class TestHost {
    private static Backend backend;

    private TestHost() {
    }

    /** The backend stand-in at the address the app's base-URL strings name, started once; null when one started apart holds the port. */
    static synchronized Backend backend() throws Exception {
        if (backend == null) {
            try {
                backend = Backend.start(8765);
            } catch (BindException e) {
                return null;
            }
        }
        return backend;
    }

    /** The active network has a VPN (the app's "connected") or not. */
    static void vpn(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper until the condition holds (Volley delivers replies there), at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Fails when a text of the shown window is cut off: its view narrower or lower than its lines. */
    static void assertShowsWhole(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            Layout lines = text.getLayout(); // laid out for the view's width, all its lines within its height
            if (lines.getWidth() > text.getWidth() - text.getCompoundPaddingLeft() - text.getCompoundPaddingRight()
                    || lines.getHeight() > text.getHeight() - text.getCompoundPaddingTop() - text.getCompoundPaddingBottom()) {
                throw new AssertionError("cut off: " + text.getText());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertShowsWhole(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Volley's dispatcher threads alive in this sandbox: each request queue starts its own, which never end. */
    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof CacheDispatcher || t instanceof NetworkDispatcher).count();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
