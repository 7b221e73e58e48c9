/*
 * Caches the five views of a Top 20 row, looked up once per inflated row.
 * Top20Adapter.onBindViewHolder can then rebind recycled rows without repeated findViewById calls.
 * favIcon also carries the favourite-state tag.
 */
package com.priveria.core.stations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.priveria.splash.IdRes;

public final class Top20ViewHolder extends RecyclerView.ViewHolder {
    public final ImageView favIcon;
    public final TextView favCountText;
    public final TextView nameText;
    public final TextView descriptionText;
    public final ImageView topImage;

    public Top20ViewHolder(View view) {
        super(view);
        this.topImage = view.findViewById(IdRes.TopImageEmisorasList);
        this.favIcon = view.findViewById(IdRes.ImageEmisorasFavList);
        this.nameText = view.findViewById(IdRes.TopTextViewEmisorasList);
        this.descriptionText = view.findViewById(IdRes.TopTextViewEmisorasListDescription);
        this.favCountText = view.findViewById(IdRes.TopemisorasNumFav);
    }
}
