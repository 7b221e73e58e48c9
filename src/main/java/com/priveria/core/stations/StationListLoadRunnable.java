/*
 * Runs a station-loading step on the UI thread, selected by kind: 0 calls
 * StationsFragment.runLoadStations, 1 calls StationsFragment.onStationsLoaded with the list held
 * in target, and 2 publishes a Top 20 list into the fragment's StationsViewModel. target and data
 * are untyped and are cast differently for each kind, so each constructor must be paired with the
 * kind it sets.
 */
package com.priveria.core.stations;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class StationListLoadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    public final long startTime;
    public final View emptyView;
    public final RecyclerView recycler;

    /**
     * Builds the Top 20 case: kind is fixed at 2, target is the fragment and data is the list read
     * from the database.
     */
    public StationListLoadRunnable(Top20StationsFragment target, ArrayList data, long startTime, View emptyView, RecyclerView recycler) {
        this.kind = 2;
        this.target = target;
        this.data = data;
        this.startTime = startTime;
        this.emptyView = emptyView;
        this.recycler = recycler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((StationsFragment) this.target).runLoadStations(this.startTime, (StationsViewModel) this.data, this.emptyView, this.recycler);
                return;
            case 1:
                StationsFragment.onStationsLoaded((ArrayList) this.target, this.startTime, (StationsViewModel) this.data, this.emptyView, this.recycler);
                return;
            default:
                Top20StationsFragment top20StationsFragment = (Top20StationsFragment) this.target;
                ArrayList arrayList = (ArrayList) this.data;
                if (!arrayList.isEmpty()) {
                    StringBuilder sb = new StringBuilder("[loadTopStationsIntoViewModel] Carga completada. Tamaño: ");
                    sb.append(arrayList.size());
                    sb.append(". Tiempo transcurrido: ");
                    sb.append(System.currentTimeMillis() - this.startTime);
                    sb.append("ms");
                    Log.d("Top20StationsFragment", sb.toString());
                    StationsViewModel stationsViewModel = top20StationsFragment.viewModel;
                    Log.d("PlayerViewModel", "Actualizando lista Top 20. Tamaño: " + arrayList.size());
                    // top20 is set before listSource so that an observer reacting to the source
                    // change, such as StationObserver kind 0, reads the new list. setValue must
                    // run on the main thread, which the runOnUiThread post from LoadTop20Runnable
                    // provides.
                    stationsViewModel.top20.setValue(arrayList);
                    stationsViewModel.listSource.setValue("top20");
                    top20StationsFragment.viewModel.listSource.setValue("top20");
                    return;
                }
                Log.w("Top20StationsFragment", "[loadTopStationsIntoViewModel] No se encontraron estaciones en la base de datos.");
                this.emptyView.setVisibility(View.GONE);
                this.recycler.setVisibility(View.VISIBLE);
                return;
        }
    }

    /**
     * Builds kinds 0 and 1, where data is the view model and target is either a StationsFragment
     * or an ArrayList of stations.
     */
    public StationListLoadRunnable(Object target, long startTime, StationsViewModel viewModel, View emptyView, RecyclerView recycler, int kind) {
        this.kind = kind;
        this.target = target;
        this.startTime = startTime;
        this.data = viewModel;
        this.emptyView = emptyView;
        this.recycler = recycler;
    }
}
