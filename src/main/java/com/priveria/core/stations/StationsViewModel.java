/*
 * Holds the station lists shared by the stations screens as LiveData, together with the selected
 * station and the name of the list being shown. The update methods store a list and then set
 * listSource. An observer of listSource copies the matching list into displayedList, so the list
 * must be set before the source.
 */
package com.priveria.core.stations;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class StationsViewModel extends ViewModel {
    public final MutableLiveData<List<Station>> stations = new MutableLiveData<>();
    public final MutableLiveData<List<Station>> favorites = new MutableLiveData<>();
    public final MutableLiveData<List<StationFav>> top20 = new MutableLiveData<>();
    public final MutableLiveData<Station> selected = new MutableLiveData<>();
    public final MutableLiveData<String> listSource = new MutableLiveData<>();
    /**
     * Typed with a wildcard because it carries either Station lists or the StationFav list from
     * top20.
     */
    public final MutableLiveData<List<? extends Station>> displayedList = new MutableLiveData<>();

    public final MutableLiveData<List<Station>> getStations() {
        return stations;
    }

    public final MutableLiveData<Station> getSelected() {
        return selected;
    }

    public final MutableLiveData<String> getListSource() {
        return listSource;
    }

    /** Stores the database's station list and makes it the displayed one, as updateFavorites does. */
    public final void updateStations(List<Station> list) {
        Log.d("PlayerViewModel", "Actualizando lista de estaciones. Tamaño: " + (list != null ? list.size() : 0));
        this.stations.setValue(list);
        this.listSource.setValue("stations");
    }

    /**
     * A null list is logged as size 0 and still stored, so observers receive null.
     */
    public final void updateFavorites(List<Station> list) {
        StringBuilder sb = new StringBuilder("Actualizando lista de favoritos. Tamaño: ");
        sb.append(list != null ? list.size() : 0);
        Log.d("PlayerViewModel", sb.toString());
        this.favorites.setValue(list);
        this.listSource.setValue("favorites");
    }
}
