/*
 * Binds the Top 20 stations list to a RecyclerView. Each row shows a name, a description built
 * from frequency and city, a geoblock notice, the station image loaded with Glide, a favourite
 * icon and a favourites count. The favourite state comes from AppPreferences and the highlight
 * from FavoritesManager.currentStationId. Row and icon clicks go to AdapterClickListener and
 * FavoriteClickListener, which call back into this adapter's fields, and FragmentListObserver
 * replaces the stations contents through a DiffUtil pass.
 */
package com.priveria.core.stations;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prefs.AppPreferences;
import app.priveria.splash.ColorRes;
import app.priveria.splash.DrawableRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.StringRes;
import app.showcase.UtilData;

public final class Top20Adapter extends RecyclerView.Adapter {
    /**
     * Holds StationFav items and is mutated in place by FragmentListObserver. The same instance is
     * kept so that DiffUtil updates apply to it.
     */
    public final ArrayList stations;
    public final StationClickListener clickListener;
    public final Context context;
    public final FavoritesManager favoritesManager;

    /**
     * Starts with an empty list, copied from Collections.emptyList so it stays mutable. Rows
     * appear only after a list is dispatched in.
     */
    public Top20Adapter(FragmentActivity fragmentActivity, StationClickListener stationClickListener) {
        List<StationFav> top20 = Collections.emptyList();
        this.context = fragmentActivity;
        this.stations = new ArrayList<>(top20);
        this.favoritesManager = new FavoritesManager(fragmentActivity);
        this.clickListener = stationClickListener;
    }

    /**
     * Scans linearly by station id and returns the first matching index, or -1 when none matches.
     * Callers check for -1 before calling notifyItemChanged.
     */
    public final int findPositionById(int id) {
        for (int i = 0; i < this.stations.size(); i++) {
            if (((StationFav) this.stations.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.stations.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Top20ViewHolder top20ViewHolder = (Top20ViewHolder) holder;
        StationFav stationFav = (StationFav) this.stations.get(position);
        top20ViewHolder.nameText.setText(stationFav.getName());
        if (stationFav.getFrecuencia() != null && stationFav.getCiudad() != null) {
            top20ViewHolder.descriptionText.setVisibility(View.VISIBLE);
            top20ViewHolder.descriptionText.setText(stationFav.getFrecuencia() + ", " + stationFav.getCiudad());
        } else if (stationFav.getFrecuencia() == null && stationFav.getCiudad() != null) {
            top20ViewHolder.descriptionText.setVisibility(View.VISIBLE);
            top20ViewHolder.descriptionText.setText(stationFav.getCiudad());
        } else if (stationFav.getFrecuencia() != null) {
            top20ViewHolder.descriptionText.setVisibility(View.VISIBLE);
            top20ViewHolder.descriptionText.setText(stationFav.getFrecuencia());
        } else {
            top20ViewHolder.descriptionText.setVisibility(View.GONE);
        }
        // Geoblocked stations are flagged when the saved country differs from the app's country
        if (stationFav.isGeoblocked() == 1 && !AppPreferences.getCountry(this.favoritesManager.context).trim().equals(this.context.getResources().getString(StringRes.api_pais).trim())) {
            top20ViewHolder.descriptionText.setText(this.context.getResources().getString(StringRes.geoblocked_desc));
            top20ViewHolder.descriptionText.setVisibility(View.VISIBLE);
            Drawable blockIcon = ContextCompat.getDrawable(this.context, DrawableRes.ic_block);
            top20ViewHolder.descriptionText.setCompoundDrawablesWithIntrinsicBounds(blockIcon, null, null, null);
        } else {
            // Clearing the compound drawable matters because rows are recycled and may still carry
            // the block icon from an earlier binding.
            top20ViewHolder.descriptionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        String imageUrl = this.context.getResources().getString(StringRes.api_domain) + "/images/stations/" + this.context.getResources().getString(StringRes.api_pais) + "/" + stationFav.getImagen();
        // override(100, 100) decodes at a fixed 100x100 size. DiskCacheStrategy.ALL keeps both
        // source and resized images on disk, so rebinding a row can be served from cache.
        RequestBuilder<Drawable> glideRequest = Glide.with(this.context).load(imageUrl).placeholder(DrawableRes.ic_drawer).override(100, 100);

        glideRequest.fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(top20ViewHolder.topImage);
        ArrayList favorites = AppPreferences.getFavorites(this.favoritesManager.context);
        // contains relies on equals against the saved entries. The tag written here is what
        // FavoriteClickListener reads to choose the toggle direction, so both sides must agree on
        // "red" and "grey".
        if (favorites != null && favorites.contains(stationFav)) {
            top20ViewHolder.favIcon.setImageResource(DrawableRes.ic_action_favorite_ok);
            top20ViewHolder.favIcon.setTag("red");
            top20ViewHolder.favIcon.setColorFilter(ContextCompat.getColor(this.context, ColorRes.list_view_favorite_ok), PorterDuff.Mode.SRC_IN);
        } else {
            top20ViewHolder.favIcon.setImageResource(DrawableRes.ic_action_favorite);
            top20ViewHolder.favIcon.setTag("grey");
            top20ViewHolder.favIcon.setColorFilter(ContextCompat.getColor(this.context, ColorRes.colorPrimary_alpha), PorterDuff.Mode.SRC_IN);
        }

        top20ViewHolder.favIcon.setOnClickListener(new FavoriteClickListener(this, stationFav, top20ViewHolder, 1));
        // Highlights the row of FavoritesManager's current station. The else restores the selector
        // background on recycled rows.
        if (this.favoritesManager.currentStationId() == stationFav.getId()) {
            top20ViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.list_view_background_activated));
        } else {
            top20ViewHolder.itemView.setBackground(ContextCompat.getDrawable(this.context, DrawableRes.list_view_selector));
        }
        // Kind 2 selects the Top 20 branch of AdapterClickListener, which uses this bound position
        // to refresh the clicked row.
        top20ViewHolder.itemView.setOnClickListener(new AdapterClickListener(this, position, stationFav, 2));

        int numFavoritos = stationFav.getNumFavoritos();

        // Counts above 9999 use integer thousands, e.g. 12345 → "12K". Counts from 1000 to 9999
        // get one decimal in the locale from UtilData, e.g. 1500 → "1.5K", and lower counts are
        // shown as they are.
        top20ViewHolder.favCountText.setText(numFavoritos > 9999 ? numFavoritos / 1000 + "K" : numFavoritos > 999 ? String.format(UtilData.getLocale(this.context), "%.1fK", Double.valueOf(numFavoritos / 1000.0d)) : String.valueOf(numFavoritos));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Top20ViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.top20_rowlistview, viewGroup, false));
    }
}
