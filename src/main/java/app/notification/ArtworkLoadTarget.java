package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import loader.LoadTarget;

public final class ArtworkLoadTarget extends LoadTarget {
    public final NotificationCompat.Builder builder;

    public ArtworkLoadTarget(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    @Override // loader.LoadTarget
    public final void onLoadCleared(Drawable drawable) {
        Log.d("NotificationManager", "onLoadCleared.");
    }

    @Override // loader.LoadTarget
    public final void onLoadFailed(Drawable drawable) {
        Log.d("NotificationManager", "onLoadFailed.");
    }

    @Override // loader.LoadTarget
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        Log.d("NotificationManager", "onResourceReady. Imagen cargada");
        // Only sets the icon on the builder; nothing is posted here, so it shows up only once this
        // builder is built and posted again.
        this.builder.setLargeIcon(bitmap);
        Log.d("NotificationManager", "onResourceReady. Notified");
    }
}
