/*
 * Glide target that takes a loaded bitmap and sets it as the large icon of a single notification
 * builder; the clear and failure callbacks only log, leaving the builder's icon as it was.
 */
package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ArtworkLoadTarget extends CustomTarget<Bitmap> {
    public final NotificationCompat.Builder builder;

    public ArtworkLoadTarget(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    @Override // CustomTarget
    public final void onLoadCleared(Drawable drawable) {
        Log.d("NotificationManager", "onLoadCleared.");
    }

    @Override // CustomTarget
    public final void onLoadFailed(Drawable drawable) {
        Log.d("NotificationManager", "onLoadFailed.");
    }

    @Override // CustomTarget
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Log.d("NotificationManager", "onResourceReady. Imagen cargada");
        // Only the builder changes here; this method posts no notification.
        this.builder.setLargeIcon(bitmap);
        Log.d("NotificationManager", "onResourceReady. Notified");
    }
}
