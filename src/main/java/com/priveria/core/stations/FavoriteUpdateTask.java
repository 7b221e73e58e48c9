package com.priveria.core.stations;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import prefs.AppPreferences;

/**
 * Persists a favorite change off the UI thread. Action 0 adds the station if it is absent; any
 * other action removes it. Each run reads and rewrites the whole stored list, so concurrent tasks
 * can overwrite one another.
 */
public final class FavoriteUpdateTask implements Runnable {
    public final int action;
    public final FavoritesManager favoritesManager;
    public final Station station;

    public FavoriteUpdateTask(FavoritesManager favoritesManager, Station station, int action) {
        this.action = action;
        this.favoritesManager = favoritesManager;
        this.station = station;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                FavoritesManager favoritesManager = this.favoritesManager;
                Context context = favoritesManager.context;
                List<Station> favorites = AppPreferences.getFavorites(context);
                if (favorites == null) {
                    favorites = new ArrayList<>();
                }

                Station station = this.station;
                // Duplicate check relies on Station.equals, so adding twice leaves the list
                // unchanged.
                if (!favorites.contains(station)) {
                    favorites.add(station);
                    AppPreferences.saveFavorites(context, favorites);
                    favoritesManager.setFavoriteState(station, true);
                } else {
                    Log.d("FavoritesManager", "La estación ya está en favoritos: " + station.getName());
                }
                break;
            default:
                FavoritesManager favoritesManager_ = this.favoritesManager;
                Context context_ = favoritesManager_.context;
                ArrayList<Station> favorites_ = AppPreferences.getFavorites(context_);
                // Nothing stored means nothing to remove; the state is not updated in that case.
                if (favorites_ != null) {
                    Station station_ = this.station;
                    favorites_.remove(station_);
                    AppPreferences.saveFavorites(context_, favorites_);
                    favoritesManager_.setFavoriteState(station_, false);
                }
        }
    }
}
