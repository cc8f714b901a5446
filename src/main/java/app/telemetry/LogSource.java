/*
 * Lists two log source kinds, with ordinal 0 for UNKNOWN and 1 for ANDROID_FIREBASE.
 */
package app.telemetry;

public enum LogSource {
    UNKNOWN,
    ANDROID_FIREBASE;

    LogSource() {}
}
