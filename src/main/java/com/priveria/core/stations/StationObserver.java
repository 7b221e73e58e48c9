/*
 * Observes several LiveData values, with kind picking how a change is applied. Kind 0 watches a
 * list-source string and republishes the matching list from StationsViewModel into displayedList.
 * Kinds 1 and 2 forward a selected station to the favourites or main stations fragment, and kind 3
 * moves the selection highlight in the Top 20 list. Any other kind fills MainActivity's
 * now-playing header through the PlayerServiceConnection's owner. target is cast to a different
 * type in each branch, so it must match the kind given to the constructor.
 */
package com.priveria.core.stations;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.priveria.core.MainActivity;

import java.util.ArrayList;

import app.priveria.splash.DrawableRes;
import app.priveria.splash.IdRes;
import app.priveria.splash.StringRes;
import app.player.listeners.PlayerServiceConnection;

public final class StationObserver implements Observer {
    public final int kind;
    public final Object target;

    public StationObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        String message;
        int sourceIndex = -1;
        switch (this.kind) {
            case 0:
                StationsViewModel stationsViewModel = (StationsViewModel) this.target;
                String source = (String) value;
                MutableLiveData mutableLiveData = stationsViewModel.displayedList;
                // Maps the source name to an index. A name outside the three leaves sourceIndex at
                // -1, which falls into the default below.
                switch (source) {
                    case "favorites":
                        sourceIndex = 0;
                        break;
                    case "top20":
                        sourceIndex = 1;
                        break;
                    case "stations":
                        sourceIndex = 2;
                        break;
                }
                switch (sourceIndex) {
                    case 0:
                        // postValue delivers to displayedList asynchronously, so observers see the
                        // list on a later main-thread pass. The value sent is the list's value at
                        // this moment.
                        mutableLiveData.postValue(stationsViewModel.favorites.getValue());
                        message = "Lista actualizada. Favoritos";
                        break;
                    case 1:
                        mutableLiveData.postValue(stationsViewModel.top20.getValue());
                        message = "Lista actualizada. Top 20";
                        break;
                    case 2:
                        mutableLiveData.postValue(stationsViewModel.stations.getValue());
                        message = "Lista actualizada. Stations";
                        break;
                    default:
                        // An unrecognised source publishes an empty list rather than leaving the
                        // previous one showing.
                        mutableLiveData.postValue(new ArrayList());
                        message = "Lista actualizada. Lista vacia... tenemos UN PROBLEMA";
                        break;
                }
                Log.d("PlayerViewModel", message);
                return;
            case 1:
                ((StationsFavFragment) this.target).updateSelectedStation((Station) value);
                return;
            case 2:
                ((StationsFragment) this.target).updateSelectedStation((Station) value);
                return;
            case 3:
                Top20StationsFragment top20StationsFragment = (Top20StationsFragment) this.target;
                Station newStation = (Station) value;
                if (newStation == null) {
                    Log.d("Top20StationsFragment", "[updateSelectedStation] No se proporcionó ninguna estación.");
                    return;
                }
                Station previousStation = top20StationsFragment.selectedStation;
                // The old row is refreshed first so its highlight can be cleared. A previous
                // station that is missing from the adapter is skipped.
                if (previousStation != null) {
                    int previousPosition = top20StationsFragment.adapter.findPositionById(previousStation.getId());
                    if (previousPosition != -1) {
                        Log.d("Top20StationsFragment", "[updateSelectedStation] Desmarcando estación anterior: ID=" + top20StationsFragment.selectedStation.getId());
                        top20StationsFragment.adapter.notifyItemChanged(previousPosition);
                    }
                }
                int newPosition = top20StationsFragment.adapter.findPositionById(newStation.getId());
                if (newPosition != -1) {
                    Log.d("Top20StationsFragment", "[updateSelectedStation] Marcando nueva estación seleccionada: ID=" + newStation.getId());
                    top20StationsFragment.adapter.notifyItemChanged(newPosition);
                    // selectedStation is updated only here. When the new station is missing from
                    // the adapter, the previous selection stays recorded.
                    top20StationsFragment.selectedStation = newStation;
                    return;
                }
                Log.w("Top20StationsFragment", "[updateSelectedStation] No se encontró la nueva estación en el adaptador: ID=" + newStation.getId());
                return;
            default:
                final PlayerServiceConnection serviceConnection = (PlayerServiceConnection) this.target;
                Station station = (Station) value;
                if (station != null) {
                    Log.d("MainActivity", "Estación actualizada: " + station.getName());
                    // The target is the service connection, and its owner is cast to MainActivity.
                    // Its header views are looked up by id on every change.
                    final MainActivity mainActivity = (MainActivity) serviceConnection.owner;
                    mainActivity.currentStation = station;
                    final ImageView imageView = mainActivity.findViewById(IdRes.station_image);
                    final TextView textView = mainActivity.findViewById(IdRes.station_name);
                    final TextView textView2 = mainActivity.findViewById(IdRes.station_description);
                    // The image URL joins the api_domain string, "/images/stations/", the api_pais
                    // string and the station's image name. Glide shows ic_drawer until the image
                    // loads.
                    com.bumptech.glide.Glide.with(mainActivity).load(mainActivity.getResources().getString(StringRes.api_domain) + "/images/stations/" + mainActivity.getResources().getString(StringRes.api_pais) + "/" + station.getImagen()).placeholder(DrawableRes.ic_drawer).centerInside().into(imageView);
                    textView.setText(station.getName());
                    // Both frequency and city give "frequency, city", city alone gives the city,
                    // frequency alone gives the frequency, and neither hides the line.
                    if (station.getFrecuencia() != null && station.getCiudad() != null) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(station.getFrecuencia() + ", " + station.getCiudad());
                    } else if (station.getFrecuencia() == null && station.getCiudad() != null) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(station.getCiudad());
                    } else if (station.getFrecuencia() == null || station.getCiudad() != null) {
                        textView2.setVisibility(View.GONE);
                    } else {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(station.getFrecuencia());
                    }
                    mainActivity.findViewById(IdRes.layout_playback_controls).setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
