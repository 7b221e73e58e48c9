/*
 * Two log source constants, with ordinals 0 for UNKNOWN and 1 for ANDROID_FIREBASE.
 */
package app.telemetry.model;

public enum LogSource {
    UNKNOWN,
    ANDROID_FIREBASE;

    LogSource() {
    }
}
