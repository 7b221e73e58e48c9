/*
 * Turns media-session transport commands into PlayerService calls. The pausedByUser flag it sets,
 * TRUE on pause and FALSE on play and stop, is what CallStateListener reads to decide whether a
 * finished call may resume playback. Skipping reads the values held in stations and
 * selectedStation, finds the selected station by id through indexOfStation, and plays the
 * neighbouring list entry. When either value is null nothing happens, and at either end of the
 * list it only logs.
 */
package app.player.listeners;

import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import com.priveria.core.player.PlayerService;
import com.priveria.core.stations.Station;

import java.util.List;

/**
 * Gestión de la sesión multimedia.
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final PlayerService service;

    public MediaSessionCallback(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public final void onPause() {
        Log.d("PlayerService", "MediaSessionCallback.pause");
        PlayerService playerService = this.service;
        playerService.pausedByUser = Boolean.TRUE;
        playerService.pause();
    }

    @Override
    public final void onPlay() {
        Log.d("PlayerService", "MediaSessionCallback.play");
        PlayerService playerService = this.service;
        playerService.play();
        playerService.pausedByUser = Boolean.FALSE;
    }

    @Override
    public final void onSkipToNext() {
        Log.d("PlayerService", "MediaSessionCallback.Next");
        PlayerService playerService = this.service;
        List list = (List) playerService.stations.getValue();
        Station station = (Station) playerService.selectedStation.getValue();
        if (list != null && station != null) {
            int index = playerService.indexOfStation(station.getId());
            // -1 means the id was not found; with 5 stations, index 4 is the last one and also has
            // no next.
            if (index != -1 && index < list.size() - 1) {
                playerService.playStation((Station) list.get(index + 1));
            } else {
                Log.d("PlayerService", "No hay más estaciones en la lista.");
            }
        }
    }

    @Override
    public final void onSkipToPrevious() {
        Log.d("PlayerService", "MediaSessionCallback.Previous");
        PlayerService playerService = this.service;
        List list = (List) playerService.stations.getValue();
        Station station = (Station) playerService.selectedStation.getValue();
        if (list != null && station != null) {
            int index = playerService.indexOfStation(station.getId());
            // Both index 0 and a not-found -1 land in the else branch and only log.
            if (index > 0) {
                playerService.playStation((Station) list.get(index - 1));
            } else {
                Log.d("PlayerService", "No hay estaciones anteriores en la lista.");
            }
        }
    }

    @Override
    public final void onStop() {
        Log.d("PlayerService", "MediaSessionCallback.stop");
        PlayerService playerService = this.service;
        playerService.pausedByUser = Boolean.FALSE;
        playerService.stop();
    }
}
