/*
 * Adapts StationsFavFragment to the two StationsFavAdapter callback interfaces, forwarding a
 * station click and a favourites-list update unchanged to the fragment's methods of the same name.
 */
package com.priveria.core.stations;

import java.util.List;

public final class StationsFavListener implements StationsFavAdapter.OnStationClickListener, StationsFavAdapter.OnFavoritesUpdatedListener {
    public final StationsFavFragment fragment;

    public StationsFavListener(StationsFavFragment stationsFavFragment) {
        this.fragment = stationsFavFragment;
    }

    @Override // com.priveria.core.stations.StationsFavAdapter.OnFavoritesUpdatedListener
    public void onFavoritesUpdated(List list) {
        this.fragment.onFavoritesUpdated(list);
    }

    @Override // com.priveria.core.stations.StationsFavAdapter.OnStationClickListener
    public void onStationClick(Station station) {
        this.fragment.onStationClick(station);
    }
}
