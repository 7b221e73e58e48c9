package com.priveria.core.stations;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import prefs.AppPreferences;

/**
 * Keeps the favourite stations of the current country in the preferences. Every write runs on one
 * background thread, in the order it was asked for.
 */
public class FavoritesManager {
    public enum ActionType { ADD, DELETE }

    public final Context context;
    /**
     * A single thread means an ADD, a DELETE and a reorder queued in that order are also stored in
     * that order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AppPreferences prefs = new AppPreferences(23);

    public FavoritesManager(Context context) {
        // Only the application context is kept, so tasks still queued on the background thread
        // hold no activity.
        this.context = context.getApplicationContext();
    }

    /** Called once a change is stored; the rows read the stored list again when they are bound. */
    public void setFavoriteState(Station station, boolean favorite) {
        Log.d("FavoritesManager", (favorite ? "Añadida a favoritos: " : "Eliminada de favoritos: ") + station.getName());
    }

    public void editFavorito(Station station, ActionType action) {
        // The task receives ADD as 0 and DELETE as 1.
        executor.execute(new FavoriteUpdateTask(this, station, action == ActionType.ADD ? 0 : 1));
    }

    public void removeFromFavoritesAsync(Station station) {
        editFavorito(station, ActionType.DELETE);
    }

    /** Stores the list in its order (a drag reorder); a copy is taken since the caller's list lives on. */
    public void saveFavorites(List<Station> favorites) {
        List<Station> copy = new ArrayList<>(favorites);
        executor.execute(() -> AppPreferences.saveFavorites(context, copy));
    }

    /** The id of the station being played, stored by the player; -1 for none. */
    public int currentStationId() {
        return AppPreferences.getCurrentStation(context);
    }
}
