/*
 * Builds and keeps the foreground media notification for PlayerService, and turns taps on its
 * buttons back into media-session commands. The constructor binds to the service's session through
 * updateMediaSession and prepares one broadcast PendingIntent per button. startNotification then
 * builds the notification with createNotification, registers the controller callback and this
 * receiver, and moves the service to the foreground at most once. Button broadcasts arrive in
 * onReceive and are passed to the transport controls of the current controller. updateMediaSession
 * swaps the controller when the service's token changes, and registers the callback on it only
 * after the notification has started.
 */
package com.priveria.core.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.priveria.core.MainActivity;
import com.priveria.core.player.PlayerService;

import java.util.ArrayList;
import java.util.List;

import app.notification.ArtworkLoadTarget;
import app.notification.SessionCallback;

import app.priveria.splash.ColorRes;
import app.priveria.splash.DrawableRes;
import app.priveria.splash.StringRes;

@UnstableApi
public class PlayerNotificationManager extends BroadcastReceiver {

    public final NotificationManager notificationManager;
    public final PlayerService service;
    /**
     * Set only by startNotification and never cleared here; it also decides whether
     * updateMediaSession registers the callback on a newly created controller.
     */
    public boolean foregroundStarted = false;
    public MediaSessionCompat.Token sessionToken;
    /**
     * Replaced on each createNotification call by the target for the newest artwork request.
     */
    public ArtworkLoadTarget notificationTarget;

    /**
     * Fired by the notification's buttons; their action strings match the filter registered in
     * startNotification and the branches in onReceive.
     */
    public final PendingIntent pauseIntent;
    public final PendingIntent playIntent;
    public final PendingIntent previousIntent;
    public final PendingIntent nextIntent;
    public final int notificationColor;

    public PlaybackStateCompat playbackState;
    public MediaControllerCompat mediaController;
    public MediaControllerCompat.TransportControls transportControls;
    public static final int defaultFlags = 0;
    /**
     * Built with this manager so it can reach it; it is attached to mediaController only once the
     * notification has started, or in updateMediaSession after that.
     */
    public final SessionCallback mediaControllerCallback = new SessionCallback(this);

    public PlayerNotificationManager(PlayerService service) {
        this.service = service;
        // Runs before the other final fields are assigned but after the field initializers, so
        // foregroundStarted is false and the controller is created without registering the
        // callback.
        updateMediaSession();
        notificationColor = ContextCompat.getColor(service, ColorRes.colorPrimary);
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        String pkg = service.getPackageName();
        // All four share request code 69 but stay separate PendingIntents, because their Intent
        // actions differ and the action is part of PendingIntent matching.
        pauseIntent = PendingIntent.getBroadcast(service, 69, new Intent("pause").setPackage(pkg), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        playIntent = PendingIntent.getBroadcast(service, 69, new Intent("play").setPackage(pkg), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        previousIntent = PendingIntent.getBroadcast(service, 69, new Intent("previous").setPackage(pkg), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        nextIntent = PendingIntent.getBroadcast(service, 69, new Intent("next").setPackage(pkg), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Removes any notification this app still has posted before a new one is built.
        notificationManager.cancelAll();
    }

    /**
     * Crea la notificación para el servicio de player
     */
    public final Notification createNotification() {
        Log.d("NotificationManager", "createNotification called");

        // Asegurarse de que el canal existe antes de crear la notificación
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id passed to the builder below, or the notification has no
            // channel on API 26+.
            String channelId = "media_playback_channel";
            // The channel is created only when absent, so an existing channel is left as it is.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        "Media Playback",
                        NotificationManager.IMPORTANCE_LOW
                );
                channel.setDescription("Playback controls");
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.setShowBadge(false);
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, "media_playback_channel");

        // Holds the action positions in the order actions are added, for the MediaStyle compact
        // view.
        List<Integer> compactViewIndices = new ArrayList<>();
        int actionCount = 0;

        // Use default icon if none is provided
        Bitmap largeIcon = BitmapFactory.decodeResource(service.getApplicationContext().getResources(), DrawableRes.ic_drawer);

        //Notification Click Intent
        Intent notificationIntent = new Intent(service, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        notificationBuilder
                .setSmallIcon(DrawableRes.ic_notification)
                .setLargeIcon(largeIcon)
                .setOngoing(true)
                .setColor(notificationColor)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(PendingIntent.getActivity(service, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
                )
                .setContentTitle(service.station.getName());


        // The URL has the form domain + "/images/stations/" + country + "/" + station image, read
        // from string resources and the current station.
        String imageURL =  service.getApplicationContext().getResources().getString(StringRes.api_domain) +  "/images/stations/" +  service.getApplicationContext().getResources().getString(StringRes.api_pais) + "/" +  service.station.getImagen();

        // Glide hands the bitmap to this target later, and the target gets the builder; the
        // Notification returned below already carries the bundled ic_drawer bitmap.
        notificationTarget = new ArtworkLoadTarget(notificationBuilder);
        RequestBuilder<Bitmap> imageRequest = Glide.with(service.getApplicationContext())
                .asBitmap()
                .load(imageURL)
                .placeholder(DrawableRes.ic_drawer);
        imageRequest.into(notificationTarget);

        // Both values give "frequency - city", for example "101.5 - Madrid"; only one gives that
        // value alone; neither leaves the content text unset.
        if (service.station.getCiudad() != null && service.station.getFrecuencia() != null) {
            notificationBuilder.setContentText(service.station.getFrecuencia() + " - " + service.station.getCiudad());
        } else if (service.station.getCiudad() == null && service.station.getFrecuencia() != null) {
            notificationBuilder.setContentText(service.station.getFrecuencia());
        } else if (service.station.getCiudad() != null && service.station.getFrecuencia() == null) {
            notificationBuilder.setContentText(service.station.getCiudad());
        }

        //PREVIOUS
        if (service.hasStations() && !service.isFirstStation()) {
            notificationBuilder.addAction(DrawableRes.ic_action_previous, service.getString(StringRes.label_previous), previousIntent);
            compactViewIndices.add(actionCount);
            actionCount++;
        }

        //PLAY | PAUSE
        int compactIndex = actionCount;
        addPlayPauseAction(notificationBuilder);
        compactViewIndices.add(compactIndex);

        //NEXT
        if (service.hasStations() && !service.isLastStation()) {
            notificationBuilder.addAction(DrawableRes.ic_action_next, service.getString(StringRes.label_next), nextIntent);
            // actionCount was not raised after play/pause, hence the + 1: with previous the
            // indices are 0, 1, 2, and without it they are 0, 1.
            compactViewIndices.add(actionCount + 1);
        }

        /* CUSTOMIZE NOTIFICATION */
        try {
           // MediaStyle shows the listed actions in the collapsed view and links the session token
           // to the notification.
           notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
               .setShowActionsInCompactView(compactViewIndices.stream().mapToInt(i -> i).toArray())
               .setMediaSession(sessionToken));
        } catch (IllegalArgumentException e) {
            // Si falla, reducir las acciones de la vista compacta
            Log.e("NotificationError", "Reduciendo acciones en compactView debido a limitaciones del dispositivo", e);
            // If the index list is rejected, only action index 1 is kept in the compact view.
            notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setShowActionsInCompactView(1)
                    .setMediaSession(sessionToken));
        }

        // The built Notification holds only what the builder has now, not artwork that Glide
        // delivers later.
        return notificationBuilder.build();
    }

    /**
     * Añade las acciones Play y Pausa
     *
     * @param notificationBuilder EL builder de la notificacion que se está creando
     */
    private void addPlayPauseAction(NotificationCompat.Builder notificationBuilder) {
        // Three outcomes: ready and set to play gives a pause button; ready and paused gives a
        // play button; any other state, or no player, gives a loading label with the pause icon
        // and no intent.
        String label;
        IconCompat icon;
        PendingIntent intent;
        if (service.player != null) {
            int state = service.player.getPlaybackState();

            Log.d("NotificationManager", "addPlayPauseAction:" + state + "-mPlaybackState:" + playbackState);

            if (state == Player.STATE_READY) {
                // getPlayWhenReady is true when playback is requested, so the button offers pause.
                if (service.player.getPlayWhenReady()) {
                    label = service.getString(StringRes.label_pause);
                    icon = IconCompat.createWithResource(service.getApplicationContext(), DrawableRes.ic_action_pause);
                    intent = pauseIntent;
                    Log.d("NotificationManager", "addPlayPauseAction:Pause" + "createNotification");
                } else {
                    label = service.getString(StringRes.label_play);
                    icon = IconCompat.createWithResource(service.getApplicationContext(), DrawableRes.ic_action_play);
                    intent = playIntent;
                    Log.d("NotificationManager", "addPlayPauseAction:Playing" + "createNotification");
                }
            } else {
                label = service.getString(StringRes.label_loading);
                icon = IconCompat.createWithResource(service.getApplicationContext(), DrawableRes.ic_action_pause);
                // A null intent means tapping this button sends nothing.
                intent = null;
                // This runs after createNotification has set the frequency and city text, so it
                // replaces that text with the loading label.
                notificationBuilder.setContentText(label);
                Log.d("NotificationManager", "addPlayPauseAction:" + "Loading" + "createNotification");
            }
        } else {
            // Sin player, proporcionamos un valor por defecto
            label = service.getString(StringRes.label_loading);
            icon = IconCompat.createWithResource(service.getApplicationContext(), DrawableRes.ic_action_pause);
            intent = null;
            notificationBuilder.setContentText(label);
            Log.d("NotificationManager", "addPlayPauseAction:" + "Loading " + "playbackstate NULL" + "createNotification");
    }

        NotificationCompat.Action playPauseAction = new NotificationCompat.Action(
                icon,
                label,
                intent
        );
        // It is added after the optional previous action, so its position equals the compactIndex
        // the caller recorded.
        notificationBuilder.addAction(playPauseAction);
    }

    /**
     * Inicia la notificación
     */
    public final void startNotification() {
        Log.d("NotificationManager", "startNotification called :");
        MediaMetadataCompat metadata = mediaController.getMetadata();
        // Everything below runs only on the first call; later calls have no effect.
        if (!foregroundStarted) {
            Notification notification = createNotification();

            //Asociamos el callback que maneja los cambios de estado del media
            mediaController.registerCallback(mediaControllerCallback);
            // Registro de Receiver .Pause .Resume
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("pause");
            intentFilter.addAction("play");
            intentFilter.addAction("previous");
            intentFilter.addAction("next");

            // From API 33 on, registerReceiver needs an explicit export flag for receivers of
            // non-system broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 (API 33+)
                service.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                // Versiones anteriores
                service.registerReceiver(this, intentFilter);
            }

            // Finds out whether PlayerService already runs in the foreground, so startForeground
            // is called only when it does not.
            boolean isForeground = false;
            ActivityManager manager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);

            // Integer.MAX_VALUE asks for the whole list; from API 26 this call returns only the
            // caller's own services.
            for (ActivityManager.RunningServiceInfo runningServiceInfo :
                    manager.getRunningServices(Integer.MAX_VALUE)) {

                if (PlayerService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    isForeground = runningServiceInfo.foreground;
                    break;
                }
            }
            if (!isForeground) {
                Log.d("NotificationManager", "startNotification called :startforeground" );
                // The notification is posted under id 6969.
                service.startForeground(6969, notification);
            }
            // Set even when startForeground was skipped, so later calls skip setup and
            // updateMediaSession registers the callback on new controllers.
            foregroundStarted = true;
        }

    }

    /**
     * Updates the MediaSession, lo usamos para registrar y desregistrar el controller
     */

    public final void updateMediaSession() {
        // A change is acted on for null to a token, or a token to a different one or to null; the
        // same token, or null to null, does nothing.
        MediaSessionCompat.Token newToken = service.getSessionToken();
        //Si la sesion es diferente se actualiza
        if ((sessionToken == null && newToken != null) || (sessionToken != null && !sessionToken.equals(newToken))) {

            if (mediaController != null) {
                // Unregistering stops the replaced controller from calling back into this manager.
                mediaController.unregisterCallback(mediaControllerCallback);
            }

            sessionToken = newToken;

            if (newToken != null) {
                // With a null newToken, mediaController and transportControls keep their old
                // objects while sessionToken becomes null.
                mediaController = new MediaControllerCompat(service, newToken);

                // Obtener los controles de transporte del nuevo controller
                transportControls = mediaController.getTransportControls();


                // Before the start, startNotification registers the callback itself, so
                // registering here too would add it twice.
                if (foregroundStarted) {
                    //Register a new callback
                    mediaController.registerCallback(mediaControllerCallback);

                }
            }
        }
    }


    /**
     * this method receives play, pause, next and previous commands from the notification via the broadcast receiver
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Manejar la recepción del intent
        Log.d("NotificationManager", "onReceive is called." + intent.getAction());

        // A null or unrecognised action is ignored; each known action goes to the transport
        // controls current when the broadcast arrives.
        if (intent.getAction() != null) {

            if (intent.getAction().equals("play")) {
                transportControls.play();
            } else if (intent.getAction().equals("pause")) {
                transportControls.pause();
            } else if (intent.getAction().equals("next")) {
                transportControls.skipToNext();
            } else if (intent.getAction().equals("previous")) {
                transportControls.skipToPrevious();
            }
        }

    }

}
