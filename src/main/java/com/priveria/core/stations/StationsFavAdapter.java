package com.priveria.core.stations;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import prefs.AppPreferences;

import app.priveria.splash.ColorRes;
import app.priveria.splash.DrawableRes;
import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.StringRes;

/**
 * Clase adaptadora para la lista de emisoras, gestiona la visualización y la interacción con cada emisora en la lista de favoritos.
 * Incluye funcionalidades como eliminar de favoritos y gestionar la selección de una emisora.
 *
 */
public class StationsFavAdapter extends RecyclerView.Adapter<StationsFavAdapter.StationViewHolder> {

    private final Context mContext;
    private final List<Station> stationList;
    private final FavoritesManager favoritesManager;
    /**
     * Stations marked for deletion whose delete icon shows red. Membership uses Station.equals,
     * and no station is listed twice.
     */
    private final List<Station> deletableList = new ArrayList<>();
    private final OnStationClickListener stationClickListener; // Listener para selección de la emisora
    private final OnFavoritesUpdatedListener favoritesUpdatedListener;

    public void addDeletable(Station station) {
        if (!deletableList.contains(station)) {
            deletableList.add(station);
            // If the station is not in stationList, indexOf returns -1 and that index is passed on
            // as is.
            notifyItemChanged(stationList.indexOf(station));
        }
    }

    public void deleteDeletable(Station station) {
        if (deletableList.contains(station)) {
            deletableList.remove(station);
            notifyItemChanged(stationList.indexOf(station));
        }
    }

    public boolean isDeletable(Station station) {
        return deletableList.contains(station);
    }

    /**
     * Constructor de la clase adaptadora.
     *
     * @param context  Contexto de la actividad.
     * @param stations Lista de emisoras a mostrar.
     * @param clickListener Listener para gestionar el clic en una emisora.
     */
    public StationsFavAdapter(Context context, List<Station> stations,
                              OnStationClickListener clickListener,
                              OnFavoritesUpdatedListener listener) {
        this.mContext = context;
        // Copies the list, so the caller's list is not changed by removals and updates here.
        this.stationList = new ArrayList<>(stations);
        this.favoritesManager = new FavoritesManager(context);
        this.stationClickListener = clickListener;
        this.favoritesUpdatedListener = listener;
    }

    /**
     * Crea una nueva vista para un item (emisora) en la lista.
     */
    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(LayoutRes.emi_rowlistview_fav, parent, false);
        return new StationViewHolder(view);
    }

    /**
     * Vincula los datos de la emisora a cada vista de la lista.
     * Define la acción a realizar cuando se hace clic en un item de la lista.
     */
    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        Station station = stationList.get(position);
        holder.bind(station);

        // The row's position is read at the click, since removals above it move it without a
        // rebind.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder.getBindingAdapterPosition(), station, v));
    }

    /**
     * Maneja la selección de una emisora cuando se hace clic en su item.
     */
    void handleItemClick(int position, Station station, View view) {
        // The previous selection comes from stored preferences, not from adapter state. That lets
        // the old row be redrawn unhighlighted even after a restart.
        int oldPosition = findPositionById(favoritesManager.currentStationId());
        if (oldPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldPosition); // Actualiza solo como no seleccionada la anterior
        }
        notifyItemChanged(position); // Actualiza solo la seleccionada
        // The listener is expected to store the new selected id. Otherwise the rebound row keeps
        // its old background.
        stationClickListener.onStationClick(station);    // Notifica la selección al listener
    }

    /**
     * Encuentra la posición de una emisora en la lista según su ID
     */
    public int findPositionById(int id) {
        for (int i = 0; i < stationList.size(); i++) {
            if (stationList.get(i).getId() == id) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION; // Si no lo encuentra
    }

    /**
     * Obtiene la lista completa de estaciones favoritas
     * @return Lista de estaciones
     */
    public List<Station> getData() {
        // Returns the live internal list, not a copy.
        return stationList;
    }

    @Override
    public int getItemCount() {
        return stationList.size();
    }

    /**
     * Actualiza la lista de emisoras utilizando DiffUtil.
     */
    public void updateData(List<Station> newStations) {
        // The diff is computed against the old contents before the list is replaced. Doing it the
        // other way round would compare the new list with itself.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return stationList.size();
            }

            @Override
            public int getNewListSize() {
                return newStations.size();
            }

            // Compara por ID
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return stationList.get(oldItemPosition).getId() ==
                        newStations.get(newItemPosition).getId();
            }

            // Compara contenido completo
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Depends on Station.equals. Without an override, only the same instance counts as
                // unchanged, so every row rebinds.
                return stationList.get(oldItemPosition).equals(
                        newStations.get(newItemPosition));
            }
        });

        stationList.clear();
        stationList.addAll(newStations);
        // Dispatches after the swap, so onBind reads the new data.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Interfaz para manejar clics en emisoras.
     */
    public interface OnStationClickListener {
        void onStationClick(Station station);
    }

    /**
     * Interfaz para manejar la actualizacion de favoritos.
     */
    public interface OnFavoritesUpdatedListener {
        void onFavoritesUpdated(List<Station> updatedFavorites);
    }

    /**
     * ViewHolder para gestionar cada item de la lista de emisoras.
     */
    public class StationViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView descriptionText;
        private final ImageView stationImage;
        private final ImageView deleteFavorite;
        private final ImageView cancelDelete;

        public StationViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(IdRes.TextViewEmisorasList);
            descriptionText = itemView.findViewById(IdRes.TextViewEmisorasListDescription);
            stationImage = itemView.findViewById(IdRes.ImageEmisorasList);
            deleteFavorite = itemView.findViewById(IdRes.ImageEmisorasFavList);
            cancelDelete = itemView.findViewById(IdRes.ImageCancelDelete);
        }

        public void bind(Station station) {
            // Cargar imagen con Glide
            Glide.with(mContext)
                    .load(mContext.getResources().getString(StringRes.api_domain) + "/images/stations/" + mContext.getResources().getString(StringRes.api_pais) + "/" + station.getImagen())
                    .placeholder(DrawableRes.ic_drawer)
                    .override(100, 100)
                    .fitCenter()
                    .into(stationImage);

            // Establecer nombre y descripción
            nameText.setText(station.getName());
            setupDescription(station);

            // Fondo según selección
            int selectedStationId = favoritesManager.currentStationId();
            if (selectedStationId == station.getId()) {
                itemView.setBackgroundColor(ContextCompat.getColor(mContext,
                        ColorRes.list_view_background_activated));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(mContext,
                        ColorRes.list_view_background_normal));
            }

            // Configurar botones
            setupDeleteButton(station);
        }

        private void setupDescription(Station station) {
            String description = "";
            StringBuilder descriptionBuilder = new StringBuilder();

            // Frequency and city are joined by ", " here, unlike the " - " used in the
            // notification.
            if (station.getFrecuencia() != null && station.getCiudad() != null) {
                descriptionBuilder.append(station.getFrecuencia()).append(", ").append(station.getCiudad());
            } else if (station.getFrecuencia() != null) {
                descriptionBuilder.append(station.getFrecuencia());
            } else if (station.getCiudad() != null) {
                descriptionBuilder.append(station.getCiudad());
            }
            description = descriptionBuilder.toString();

            // Geoblocking replaces the description only when the stored country differs from the
            // app's country. This assumes the stored preference is non-null.
            if (station.isGeoblocked() == 1 && !AppPreferences.getCountry(favoritesManager.context).trim().equals(mContext.getResources().getString(StringRes.api_pais).trim())) {
                description = mContext.getResources().getString(StringRes.geoblocked_desc);
                descriptionText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, DrawableRes.ic_block), // Drawable izquierdo
                        null, // Drawable superior
                        null, // Drawable derecho
                        null  // Drawable inferior
                );
            } else {
                descriptionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // An empty description hides the view, so no blank line takes up space.
            if (!description.isEmpty()) {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(description);
            } else {
                descriptionText.setVisibility(View.GONE);
            }
        }

        private void setupDeleteButton(Station station) {
            // State is rebuilt from deletableList on every bind, because the tag and colour on
            // recycled views cannot be relied on.
            if (StationsFavAdapter.this.isDeletable(station)) {
                deleteFavorite.setTag("red");
                deleteFavorite.setColorFilter(ContextCompat.getColor(mContext, ColorRes.colorDelete));
                cancelDelete.setVisibility(View.VISIBLE);
            } else {
                deleteFavorite.setTag("grey");
                deleteFavorite.setColorFilter(ContextCompat.getColor(mContext, ColorRes.colorPrimary_alpha));
                cancelDelete.setVisibility(View.GONE);
            }

            deleteFavorite.setOnClickListener(v -> handleDeleteClick(station, v));
            cancelDelete.setOnClickListener(v -> handleCancelClick(station, v));
        }

        void handleDeleteClick(Station station, View v) {
            // Two-step delete: the first tap arms it (red), and a second tap on a red icon removes
            // the favorite.
            if ("grey".equalsIgnoreCase(v.getTag().toString())) {
                deleteFavorite.setTag("red");
                deleteFavorite.setColorFilter(ContextCompat.getColor(mContext, ColorRes.colorDelete));
                cancelDelete.setVisibility(View.VISIBLE);
                StationsFavAdapter.this.addDeletable(station);
            } else {
                deleteFavorite.setTag("grey");
                favoritesManager.editFavorito(station, FavoritesManager.ActionType.DELETE);
                // Drops the station from deletableList before it leaves stationList. Its
                // notifyItemChanged then targets the row that is about to be removed.
                StationsFavAdapter.this.deleteDeletable(station);

                // Obtener la posición del elemento eliminado
                int position = stationList.indexOf(station);
                stationList.remove(station);
                // The listener gets a copy, so it cannot change the adapter's list.
                favoritesUpdatedListener.onFavoritesUpdated(new ArrayList<>(stationList));

                // Notificar al adaptador sobre la eliminación del elemento
                StationsFavAdapter.this.notifyItemRemoved(position);
            }
        }

        void handleCancelClick(Station station, View v) {
            cancelDelete.setVisibility(View.GONE);
            deleteFavorite.setTag("grey");
            StationsFavAdapter.this.deleteDeletable(station);
            deleteFavorite.setColorFilter(ContextCompat.getColor(mContext, ColorRes.colorPrimary_alpha));
            // Notificar cambio específico
            int position = stationList.indexOf(station);
            StationsFavAdapter.this.notifyItemChanged(position);
        }
    }
}
