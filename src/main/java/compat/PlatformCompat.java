/*
 * Gathers single-call static wrappers over Android framework APIs for notification channels, audio
 * focus requests, the configuration color mode and StrictMode thread policies, so callers reach
 * them through one class. Each wrapper only forwards its arguments to one constructor, field or
 * method. It keeps no state, so the methods can be called in any order.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

public abstract class PlatformCompat {
    /**
     * Builds a channel with a fixed id and title at default importance; callers still have to
     * register it with NotificationManager before posting to it.
     */
    public static NotificationChannel createDefaultChannel() {
        // After the channel exists, only the user can change its importance.
        return new NotificationChannel("default_channel", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder copyAudioFocusBuilder(AudioFocusRequest request) {
        // The returned builder starts from the given request's settings, so callers change only
        // what differs.
        return new AudioFocusRequest.Builder(request);
    }

    public static void noop() {
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        // Focus is released for the request passed in, so callers must pass the same request
        // object they used to gain focus.
        audioManager.abandonAudioFocusRequest(request);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder policy) {
        policy.detectUnbufferedIo();
    }
}
