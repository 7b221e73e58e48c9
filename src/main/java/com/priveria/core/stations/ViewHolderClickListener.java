package com.priveria.core.stations;

import android.view.View;

/**
 * kind 0 handles a click on a favourite row's delete icon and any other value a click on its cancel icon.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final StationsFavAdapter.StationViewHolder holder;
    public final Station station;

    public ViewHolderClickListener(StationsFavAdapter.StationViewHolder stationViewHolder, Station station, int kind) {
        this.kind = kind;
        this.holder = stationViewHolder;
        this.station = station;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.holder.handleDeleteClick(this.station, view);
                return;
            default:
                this.holder.handleCancelClick(this.station, view);
                return;
        }
    }
}
