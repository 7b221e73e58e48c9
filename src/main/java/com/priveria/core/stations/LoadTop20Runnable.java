/*
 * Reads the top stations from DBController and hands the result to the UI thread. On success a
 * StationListLoadRunnable fills the view model, and on any exception a VisibilityRunnable of kind
 * 1 hides the empty view and shows the recycler. startTime travels along so the elapsed load time
 * can be logged.
 */
package com.priveria.core.stations;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.db.DBController;

public final class LoadTop20Runnable implements Runnable {
    public final Top20StationsFragment fragment;
    public final long startTime;
    public final View emptyView;
    public final RecyclerView recycler;

    public LoadTop20Runnable(Top20StationsFragment top20StationsFragment, long startTime, View emptyView, RecyclerView recycler) {
        this.fragment = top20StationsFragment;
        this.startTime = startTime;
        this.emptyView = emptyView;
        this.recycler = recycler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Top20StationsFragment top20StationsFragment = this.fragment;
        long startTime = this.startTime;
        View view = this.emptyView;
        RecyclerView recyclerView = this.recycler;
        try {
            ArrayList topStations = DBController.getInstance(top20StationsFragment.requireContext().getApplicationContext()).getTopStations();
            // requireActivity throws when the fragment is detached, so the result is posted only
            // while isAdded holds; otherwise it is dropped.
            if (top20StationsFragment.isAdded()) {
                top20StationsFragment.requireActivity().runOnUiThread(new StationListLoadRunnable(top20StationsFragment, topStations, startTime, view, recyclerView));
            }
        } catch (Exception e) {
            Log.e("Top20StationsFragment", "[loadTopStationsIntoViewModel] Error al cargar estaciones desde la base de datos: " + e.getMessage(), e);
            // The catch also covers requireContext failing on a detached fragment, which is why
            // the same isAdded check guards the UI post here.
            if (top20StationsFragment.isAdded()) {
                top20StationsFragment.requireActivity().runOnUiThread(new VisibilityRunnable(view, recyclerView, 1));
            }
        }
    }
}
