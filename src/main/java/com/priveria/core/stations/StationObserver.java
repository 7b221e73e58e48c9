package com.priveria.core.stations;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.c0_2;
import com.priveria.core.MainActivity;

import java.util.ArrayList;

import app.priveria.splash.DrawableRes;
import app.priveria.splash.IdRes;
import app.priveria.splash.StringRes;

/**
 * One observer class serves several LiveData sources; kind picks the branch and fixes the runtime
 * type of target and of each value, so a kind must always be paired with the matching target.
 */
public final class StationObserver implements Observer {
    public final int kind;
    public final Object target;

    public StationObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str;
        int i = this.kind;
        int i2 = -1;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                StationsViewModel stationsViewModel = (StationsViewModel) obj2;
                // An unboxed null source string would throw here; every value not in the three
                // names falls to the default branch and shows an empty list.
                String str2 = (String) obj;
                MutableLiveData mutableLiveData = stationsViewModel.displayedList;
                switch (str2) {
                    case "favorites":
                        i2 = 0;
                        break;
                    case "top20":
                        i2 = 1;
                        break;
                    case "stations":
                        i2 = 2;
                        break;
                }
                switch (i2) {
                    case 0:
                        // postValue is used so this works from any thread; the posted list is the
                        // same instance held by the source LiveData.
                        mutableLiveData.postValue(stationsViewModel.favorites.getValue());
                        str = "Lista actualizada. Favoritos";
                        break;
                    case 1:
                        mutableLiveData.postValue(stationsViewModel.top20.getValue());
                        str = "Lista actualizada. Top 20";
                        break;
                    case 2:
                        mutableLiveData.postValue(stationsViewModel.stations.getValue());
                        str = "Lista actualizada. Stations";
                        break;
                    default:
                        mutableLiveData.postValue(new ArrayList());
                        str = "Lista actualizada. Lista vacia... tenemos UN PROBLEMA";
                        break;
                }
                Log.d("PlayerViewModel", str);
                return;
            case 1:
                ((StationsFavFragment) obj2).updateSelectedStation((Station) obj);
                return;
            case 2:
                ((StationsFragment) obj2).updateSelectedStation((Station) obj);
                return;
            case 3:
                Top20StationsFragment top20StationsFragment = (Top20StationsFragment) obj2;
                Station station2 = (Station) obj;
                // A null station only logs; the current selection is left as it was.
                if (station2 == null) {
                    Log.d("Top20StationsFragment", "[updateSelectedStation] No se proporcionó ninguna estación.");
                    return;
                }
                // The old row is refreshed before the new one so its highlight is redrawn after
                // the selection changes.
                Station station3 = top20StationsFragment.selectedStation;
                if (station3 != null) {
                    int findPositionById = top20StationsFragment.adapter.findPositionById(station3.getId());
                    if (findPositionById != -1) {
                        Log.d("Top20StationsFragment", "[updateSelectedStation] Desmarcando estación anterior: ID=" + top20StationsFragment.selectedStation.getId());
                        top20StationsFragment.adapter.notifyItemChanged(findPositionById);
                    }
                }
                int findPositionById2 = top20StationsFragment.adapter.findPositionById(station2.getId());
                if (findPositionById2 != -1) {
                    Log.d("Top20StationsFragment", "[updateSelectedStation] Marcando nueva estación seleccionada: ID=" + station2.getId());
                    top20StationsFragment.adapter.notifyItemChanged(findPositionById2);
                    // The selection is stored only when the new station is found in the adapter,
                    // so a missing station keeps the previous one selected.
                    top20StationsFragment.selectedStation = station2;
                    return;
                }
                Log.w("Top20StationsFragment", "[updateSelectedStation] No se encontró la nueva estación en el adaptador: ID=" + station2.getId());
                return;
            default:
                final c0_2 adContext = (c0_2) obj2;
                Station station4 = (Station) obj;
                if (station4 != null) {
                    Log.d("MainActivity", "Estación actualizada: " + station4.getName());
                    final MainActivity mainActivity = (MainActivity) adContext.q;
                    mainActivity.currentStation = station4;
                    final ImageView imageView = mainActivity.findViewById(IdRes.station_image);
                    final TextView textView = mainActivity.findViewById(IdRes.station_name);
                    final TextView textView2 = mainActivity.findViewById(IdRes.station_description);
                    com.bumptech.glide.Glide.with(mainActivity).load(mainActivity.getResources().getString(StringRes.api_domain) + "/images/stations/" + mainActivity.getResources().getString(StringRes.api_pais) + "/" + station4.getImagen()).placeholder(DrawableRes.ic_drawer).centerInside().into(imageView);
                    textView.setText(station4.getName());
                    // Frequency and city give "freq, city"; city alone gives the city; neither
                    // hides the line; frequency alone shows just the frequency.
                    if (station4.getFrecuencia() != null && station4.getCiudad() != null) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(station4.getFrecuencia() + ", " + station4.getCiudad());
                    } else if (station4.getFrecuencia() == null && station4.getCiudad() != null) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(station4.getCiudad());
                    } else if (station4.getFrecuencia() == null || station4.getCiudad() != null) {
                        textView2.setVisibility(View.GONE);
                    } else {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(station4.getFrecuencia());
                    }
                    mainActivity.findViewById(IdRes.layout_playback_controls).setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
