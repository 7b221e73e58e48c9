package com.priveria.core.stations;

import android.view.View;

/**
 * kind 0 handles a row click and any other value handles a click on the favorite icon.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final StationsFavAdapter.StationViewHolder holder;
    public final Station station;

    public ViewHolderClickListener(StationsFavAdapter.StationViewHolder stationViewHolder, Station station, int i) {
        this.kind = i;
        this.holder = stationViewHolder;
        this.station = station;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StationsFavAdapter.StationViewHolder.handleItemClick(this.holder, this.station, view);
                return;
            default:
                StationsFavAdapter.StationViewHolder.handleFavoriteClick(this.holder, this.station, view);
                return;
        }
    }
}
