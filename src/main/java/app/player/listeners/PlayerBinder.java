/*
 * Binder carrying the PlayerService it was built with, so a bound client can reach that service
 * object.
 */
package app.player.listeners;

import android.os.Binder;

import com.priveria.core.player.PlayerService;

/**
 * Binder del servicio del reproductor.
 */
public final class PlayerBinder extends Binder {
    public final PlayerService service;

    public PlayerBinder(PlayerService playerService) {
        this.service = playerService;
    }
}
