/*
 * Routes a row click to the adapter that bound the row, picked by kind: 0 hands it to
 * StationsFavAdapter, 1 to StationsRecyclerAdapter, and any other value runs the Top20Adapter
 * handling inline. A fresh instance is made for each bind, carrying that row's position and
 * station, so the adapter passed in must match the kind or the cast fails.
 */
package com.priveria.core.stations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Station station;

    public AdapterClickListener(RecyclerView.Adapter adapter, int position, Station station, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.station = station;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((StationsFavAdapter) this.adapter).handleItemClick(this.position, this.station, view);
                return;
            case 1:
                ((StationsRecyclerAdapter) this.adapter).handleItemClick(this.position, this.station, view);
                return;
            default:
                Top20Adapter top20Adapter = (Top20Adapter) this.adapter;
                StationFav stationFav = (StationFav) this.station;
                // Refresh the previously selected row and the clicked one
                int previousPosition = top20Adapter.findPositionById(top20Adapter.favoritesManager.currentStationId());
                // findPositionById returns -1 when the current station is not in this list, so
                // this guard skips the refresh of a row that does not exist.
                if (previousPosition != -1) {
                    top20Adapter.notifyItemChanged(previousPosition);
                }
                // notifyItemChanged only schedules a rebind. The highlight, which onBindViewHolder
                // derives from currentStationId, is redrawn on a later layout pass.
                top20Adapter.notifyItemChanged(this.position);
                top20Adapter.clickListener.onStationSelected(stationFav);
                return;
        }
    }
}
