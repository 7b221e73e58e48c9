package app.priveria.splash;

import android.util.Log;

import androidx.core.util.Consumer;

/**
 * The app's small consumers, picked by kind: 2 is the splash's IntentSanitizer penalty, which logs
 * each part of the launch intent that was dropped.
 */
public final class SanitizerPenaltyLogger implements Consumer<String> {
    public final int kind;

    public SanitizerPenaltyLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(String message) {
        switch (kind) {
            case 2:
                // The message is only logged, at warn level; it is neither passed on nor thrown.
                Log.w("SplashActivity", "IntentSanitizer: " + message);
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
