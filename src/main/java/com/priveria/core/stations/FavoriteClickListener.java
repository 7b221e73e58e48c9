/*
 * Handles a tap on a row's favourite icon: kind 0 forwards it to
 * StationsRecyclerAdapter.onFavoriteToggled, and any other kind treats the adapter as Top20Adapter
 * and toggles the favourite there. The Top 20 path reads and rewrites the icon view's tag, which
 * is the same "grey"/"red" tag that Top20Adapter.onBindViewHolder sets from the saved favourites.
 * It also queues a FavoriteUpdateTask on the FavoritesManager executor.
 */
package com.priveria.core.stations;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.priveria.splash.ColorRes;
import app.priveria.splash.DrawableRes;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Station station;
    public final RecyclerView.ViewHolder holder;

    public FavoriteClickListener(RecyclerView.Adapter adapter, Station station, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.station = station;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((StationsRecyclerAdapter) this.adapter).onFavoriteToggled(this.station, (StationsRecyclerAdapter.ViewHolder) this.holder, view);
                return;
            default:
                Top20Adapter top20Adapter = (Top20Adapter) this.adapter;
                StationFav stationFav = (StationFav) this.station;
                Top20ViewHolder top20ViewHolder = (Top20ViewHolder) this.holder;
                Context context = top20Adapter.context;
                FavoritesManager favoritesManager = top20Adapter.favoritesManager;
                // The view tag holds the current favorite state ("grey" = not a favorite)
                if (view.getTag().toString().equalsIgnoreCase("grey")) {
                    // The update is queued with kind 0 on the executor, and the icon and tag flip
                    // right away, without waiting for the task to finish.
                    favoritesManager.executor.execute(new FavoriteUpdateTask(favoritesManager, stationFav, 0));
                    view.setTag("red");
                    top20ViewHolder.favIcon.setImageResource(DrawableRes.ic_action_favorite_ok);
                    top20ViewHolder.favIcon.setColorFilter(ContextCompat.getColor(context, ColorRes.list_view_favorite_ok), PorterDuff.Mode.SRC_IN);
                    return;
                } else {
                    // Any tag other than "grey" counts as a favourite. This branch queues kind 1
                    // and resets the icon to the unselected drawable and colour.
                    favoritesManager.executor.execute(new FavoriteUpdateTask(favoritesManager, stationFav, 1));
                    view.setTag("grey");
                    top20ViewHolder.favIcon.setImageResource(DrawableRes.ic_action_favorite);
                    top20ViewHolder.favIcon.setColorFilter(ContextCompat.getColor(context, ColorRes.colorPrimary_alpha), PorterDuff.Mode.SRC_IN);
                    return;
                }
        }
    }
}
