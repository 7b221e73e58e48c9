package app.priveria.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.play.core.appupdate.g_2;

import app.ratedialog.RateDialogCallback;

/**
 * Dialog button actions, picked by kind: 23 is the splash's redirect notice (owner the
 * RedirectCallbacks, data the notice with its URL in s_3): open opens the URL, the other button
 * dismisses the notice and lets the splash go on.
 */
public final class RedirectDialogCallback implements RateDialogCallback {
    public final int kind;
    public final Object owner;
    public final Object data;

    public RedirectDialogCallback(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onFeedbackSubmitted(Bundle bundle) {
        switch (kind) {
            case 23: {
                RedirectCallbacks callbacks = (RedirectCallbacks) owner;
                // s_3 is read through toString, so any CharSequence holding the URL works.
                String url = ((g_2) data).s_3.toString();
                Log.d("SplashActivity", "Redirect opened: " + url);
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // URL.
                callbacks.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }

    @Override
    public void onNegativeClick() {
        switch (kind) {
            case 23:
                ((RedirectCallbacks) owner).onRedirectDisabled();
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }

    @Override
    public void onNeutralClick() {
    }
}
