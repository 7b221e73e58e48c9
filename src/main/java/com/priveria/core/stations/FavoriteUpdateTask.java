/*
 * Stores one favorite change: action 0 adds the station to the favorites list kept through
 * AppPreferences, and any other action removes it. Each run reads the whole stored list, changes
 * it, writes it back and then tells the FavoritesManager the station's new state. The manager's
 * context is used for the preferences. StationsRecyclerAdapter queues these tasks on the manager's
 * executor when a favorite icon is tapped.
 */
package com.priveria.core.stations;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import prefs.AppPreferences;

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
                // A missing stored list counts as empty, so the first favorite can still be added.
                if (favorites == null) {
                    favorites = new ArrayList<>();
                }

                Station station = this.station;
                // List.contains uses Station.equals, so adding a station that is already stored
                // only logs. Storage and favorite state stay untouched.
                if (!favorites.contains(station)) {
                    favorites.add(station);
                    AppPreferences.saveFavorites(context, favorites);
                    favoritesManager.setFavoriteState(station, true);
                } else {
                    Log.d("FavoritesManager", "La estación ya está en favoritos: " + station.getName());
                }
                break;
            default:
                Context appContext = this.favoritesManager.context;
                ArrayList<Station> storedFavorites = AppPreferences.getFavorites(appContext);
                // With nothing stored, nothing is saved and no state is reported. Removing a
                // station that is not in a stored list still saves the unchanged list and reports
                // the station as not favorite.
                if (storedFavorites != null) {
                    storedFavorites.remove(this.station);
                    AppPreferences.saveFavorites(appContext, storedFavorites);
                    this.favoritesManager.setFavoriteState(this.station, false);
                }
        }
    }
}
