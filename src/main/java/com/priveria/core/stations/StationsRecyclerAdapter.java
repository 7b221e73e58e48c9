/*
 * Binds station rows for a RecyclerView: title, a frequency and city line, a geoblock notice, a
 * logo loaded through Glide, a highlight for the current station and a favorite icon. The backing
 * list is the one passed in, and updateData replaces its contents in place, dispatching a DiffUtil
 * result so only changed rows are notified. Favorite state is read from AppPreferences on every
 * bind. A tap on the icon flips it on screen at once and queues a FavoriteUpdateTask on the
 * FavoritesManager's executor to store the change. Row selections go out through the
 * StationClickListener.
 */
package com.priveria.core.stations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import prefs.AppPreferences;
import app.priveria.splash.ColorRes;
import app.priveria.splash.DrawableRes;
import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.StringRes;

public class StationsRecyclerAdapter extends RecyclerView.Adapter<StationsRecyclerAdapter.ViewHolder> {

    /**
     * Mutated in place by updateData. The fragment passes a fresh ArrayList and keeps no other
     * reference to it.
     */
    private final List<Station> emisorasList;
    private final FavoritesManager favoritesManager;
    private final StationClickListener listener; // Listener para notificar el clic
    private final Context context;

    public StationsRecyclerAdapter(Context context, List<Station> receivedEmisorasList, StationClickListener clickListener) {
        this.context = context;
        this.emisorasList = receivedEmisorasList;
        // Each adapter builds its own FavoritesManager from the given context.
        this.favoritesManager = new FavoritesManager(context);
        this.listener = clickListener; // Inicializar el listener
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.emi_rowlistview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        final Station station = emisorasList.get(position);
        holder.tittle.setText(station.getName());
        // Builds the second line from whatever is present. "99.5" and "Lima" give "99.5, Lima";
        // only "Lima" gives "Lima"; only "99.5" gives "99.5"; neither hides the line.
        if (station.getFrecuencia() != null && station.getCiudad() != null) {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(station.getFrecuencia() + ", " + station.getCiudad());
        } else if (station.getFrecuencia() == null && station.getCiudad() != null) {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(station.getCiudad());
        } else if (station.getFrecuencia() != null) {
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(station.getFrecuencia());
        } else {
            holder.desc.setVisibility(View.GONE);
        }

        // A station flagged 1 whose stored country differs from api_pais gets the geoblock text
        // and a block icon in place of its description. Only the resource string is trimmed before
        // the comparison, not the stored country.
        if (station.isGeoblocked() == 1 && !AppPreferences.getCountry(favoritesManager.context).equals(context.getResources().getString(StringRes.api_pais).trim())) {
            Resources resources = context.getResources();
            holder.desc.setText(resources.getString(StringRes.geoblocked_desc));
            holder.desc.setVisibility(View.VISIBLE);
            Drawable imgBlock = ContextCompat.getDrawable(context, DrawableRes.ic_block);
            holder.desc.setCompoundDrawablesWithIntrinsicBounds(imgBlock, null, null, null);
        } else {
            // Recycled rows can still carry the block icon from an earlier station, so it is
            // cleared explicitly. The background and favorite icon are set in both branches for
            // the same reason.
            holder.desc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        // Destacar selección actual
        if (favoritesManager.currentStationId() == station.getId()) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.list_view_background_activated));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(context, DrawableRes.list_view_selector));
        }

        // Cargar imagen de la estación
        Glide.with(context)
                .load(context.getResources().getString(StringRes.api_domain) + "/images/stations/" + context.getResources().getString(StringRes.api_pais) + "/" + station.getImagen())
                .placeholder(DrawableRes.ic_drawer)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(100, 100)
                .fitCenter()
                .dontAnimate()
                .into(holder.image); // Establecerla en la vista

        // Evento de clic en elemento
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, station, 1));

        // Cargar estado de favoritos
        ArrayList<Station> favorites = AppPreferences.getFavorites(favoritesManager.context);
        // contains relies on Station.equals. The tag written here is what onFavoriteToggled later
        // reads to choose between add and remove.
        if (favorites != null && favorites.contains(station)) {
            holder.imageFavorita.setImageResource(DrawableRes.ic_action_favorite_ok);
            holder.imageFavorita.setTag("red");
            holder.imageFavorita.setColorFilter(ContextCompat.getColor(context, ColorRes.list_view_favorite_ok), PorterDuff.Mode.SRC_IN);
        } else {
            holder.imageFavorita.setImageResource(DrawableRes.ic_action_favorite);
            holder.imageFavorita.setTag("grey");
            holder.imageFavorita.setColorFilter(ContextCompat.getColor(context, ColorRes.colorPrimary_alpha), PorterDuff.Mode.SRC_IN);
        }

        // Evento de clic en el ícono de favoritos
        holder.imageFavorita.setOnClickListener(view -> {
            // Actualiza la lógica de favoritos
            onFavoriteToggled(station, holder, view);
        });

    }

    @Override
    public int getItemCount() {
        return emisorasList.size();
    }

    /**
     * The diff is computed before emisorasList is cleared, because the callback reads the old
     * list. Rows match by id and count as unchanged when equals holds. An old list [id 1, id 2]
     * and a new list [id 2] dispatch one removal at position 0.
     */
    public void updateData(List<Station> newStations) {
        // Calcula las diferencias entre la lista actual y la nueva
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return emisorasList.size();
            }

            @Override
            public int getNewListSize() {
                return newStations.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identifica si dos elementos son iguales por ID
                return emisorasList.get(oldItemPosition).getId() == newStations.get(newItemPosition).getId();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Compara si todo el contenido es igual
                return emisorasList.get(oldItemPosition).equals(newStations.get(newItemPosition));
            }
        });

        // Actualiza la lista principal
        emisorasList.clear();
        emisorasList.addAll(newStations);

        // Aplica las diferencias al RecyclerView
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Redraws the row of the station FavoritesManager reports as current and the tapped row, then
     * passes the station to the listener.
     */
    void handleItemClick(int position, Station station, View view) {
        // Notificar cambio en el elemento anteriormente seleccionado
        int previousPosition = findPositionById(favoritesManager.currentStationId());
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition);
        }

        // Notificar cambio en la nueva selección
        notifyItemChanged(position);

        // Notificar al Listener (p. ej., Activity o Fragment)
        listener.onStationSelected(station);
    }

    /**
     * Decides from the icon tag, so the toggle follows what the row shows. "grey" queues an add
     * (action 0) and turns the icon red; any other tag queues a removal (action 1) and turns it
     * grey. The icon changes before the queued task saves anything.
     */
    void onFavoriteToggled(Station station, ViewHolder holder, View view) {
        if (view.getTag().toString().equalsIgnoreCase("grey")) {
            favoritesManager.executor.execute(
                    new FavoriteUpdateTask(favoritesManager, station, 0)
            );
            // Establecer el estado visual de "favorito añadido"
            view.setTag("red");
            holder.imageFavorita.setColorFilter(ContextCompat.getColor(context, ColorRes.list_view_favorite_ok), PorterDuff.Mode.SRC_IN);
            holder.imageFavorita.setImageResource(DrawableRes.ic_action_favorite_ok);
        } else {
            favoritesManager.executor.execute(
                    new FavoriteUpdateTask(favoritesManager, station, 1)
            );
            // Revertir el estado visual de "favorito eliminado"
            view.setTag("grey");
            holder.imageFavorita.setColorFilter(ContextCompat.getColor(context, ColorRes.colorPrimary_alpha), PorterDuff.Mode.SRC_IN);
            holder.imageFavorita.setImageResource(DrawableRes.ic_action_favorite);
        }
    }

    /**
     * A linear scan that returns the first position with a matching id.
     */
    public int findPositionById(int stationId) {
        for (int i = 0; i < emisorasList.size(); i++) {
            if (emisorasList.get(i).getId() == stationId) {
                return i;
            }
        }
        return -1; // Retorna -1 si no se encuentra
    }


    /**
     * Looks up the row's four views once, when the row is created, so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView tittle;
        public final TextView desc;
        public final ImageView imageFavorita;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(IdRes.ImageEmisorasList);
            tittle = itemView.findViewById(IdRes.TextViewEmisorasList);
            desc = itemView.findViewById(IdRes.TextViewEmisorasListDescription);
            imageFavorita = itemView.findViewById(IdRes.ImageEmisorasFavList);
        }
    }
}
