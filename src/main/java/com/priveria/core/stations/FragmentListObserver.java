/*
 * Observes a LiveData list for a stations fragment, with kind choosing the handling: 0 hands the
 * value to StationsFragment.handleStationsList, and any other kind updates Top20StationsFragment's
 * adapter in place. For a non-empty list it diffs the adapter's current items against the new
 * ones, swaps the contents and dispatches only the changes. It then shows the recycler and hides
 * the empty view, and a null or empty list does the reverse.
 */
package com.priveria.core.stations;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FragmentListObserver implements Observer {
    public final int kind;
    public final Fragment fragment;
    public final View view;
    public final RecyclerView recycler;

    public FragmentListObserver(Fragment fragment, View view, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
        this.recycler = recyclerView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ((StationsFragment) this.fragment).handleStationsList(this.view, this.recycler, (List) value);
                return;
            default:
                Top20StationsFragment top20StationsFragment = (Top20StationsFragment) this.fragment;
                List list = (List) value;
                View view = this.view;
                View recycler = this.recycler;
                if (list != null && !list.isEmpty()) {
                    Log.d("Top20StationsFragment", "[onCreateView] Actualizando adaptador. Tamaño: " + list.size());
                    Top20Adapter top20Adapter = top20StationsFragment.adapter;
                    // The diff must be computed before the clear below, because
                    // StationDiffCallback reads adapter.stations as the old list. After the swap
                    // it would see the new list on both sides.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new StationDiffCallback(top20Adapter, list));
                    top20Adapter.stations.clear();
                    top20Adapter.stations.addAll(list);
                    diffResult.dispatchUpdatesTo(top20Adapter);
                    view.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    return;
                }
                Log.w("Top20StationsFragment", "[onCreateView] Lista de estaciones vacía o no inicializada.");
                view.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
                return;
        }
    }
}
