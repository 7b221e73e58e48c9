// Stand-in for the Mobile Ads SDK's collected signals: only the members this project calls.
package adsignals;

import android.os.Bundle;

public final class SignalPayload {
    public final Object params;
    public final Bundle signals;
    public final String content;

    public SignalPayload(Object params, Bundle signals, String content) {
        this.params = params;
        this.signals = signals;
        this.content = content;
    }
}
