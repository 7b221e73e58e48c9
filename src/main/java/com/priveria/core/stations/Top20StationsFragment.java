package com.priveria.core.stations;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;

/**
 * Top 20 tab: the server's most listened stations, in the order the database view gives them. The
 * list lives in the shared ViewModel; it is read from the database only while it is empty.
 */
public class Top20StationsFragment extends Fragment {
    private static final String LOG_TAG = "Top20StationsFragment";
    /**
     * Set by the host. While it is null, a click on a station does nothing.
     */
    public StationClickListener emisorasClient;
    public Top20Adapter adapter;
    public StationsViewModel viewModel;
    /** Last station marked in the list; StationObserver kind 3 moves the mark. */
    public Station selectedStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "[onCreate] Fragment inicializado.");
        // The activity's menu shows the search action while this tab is visible.
        setHasOptionsMenu(true);
        // Scoped to the activity, so every tab shares one ViewModel and the loaded list survives
        // this fragment's view being rebuilt.
        viewModel = new ViewModelProvider(requireActivity()).get(StationsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "[onCreateView] Creando la vista del fragment.");
        View view = inflater.inflate(LayoutRes.top20emisoras_tab, container, false);
        RecyclerView recyclerView = view.findViewById(IdRes.topemisorasRecyclerView);
        View progressBar = view.findViewById(IdRes.topemisoras_progress);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Kept across view recreation, like the stations tab's adapter.
        if (adapter == null) {
            adapter = new Top20Adapter(requireActivity(), this::onStationClick);
        }
        recyclerView.setAdapter(adapter);

        // The observers are tied to the view's lifecycle, so a recreated view does not leave old
        // observers attached.
        viewModel.top20.observe(getViewLifecycleOwner(), new FragmentListObserver(this, progressBar, recyclerView, 1));
        // Read before observing so the current selection is known at once. The observer then
        // delivers it again.
        selectedStation = viewModel.selected.getValue();
        viewModel.selected.observe(getViewLifecycleOwner(), new StationObserver(this, 3));

        List<StationFav> top20 = viewModel.top20.getValue();
        if (top20 == null || top20.isEmpty()) {
            Log.d(LOG_TAG, "[onCreateView] Cargando estaciones desde la base de datos.");
            progressBar.setVisibility(View.VISIBLE);
            // A plain thread is used here. The runnable checks isAdded before posting back,
            // because the fragment may go away in the meantime.
            new Thread(new LoadTop20Runnable(this, System.currentTimeMillis(), progressBar, recyclerView)).start();
        } else {
            // The list is already loaded, so only the source changes, and the source observer then
            // posts the stored list.
            viewModel.listSource.setValue("top20");
        }
        return view;
    }

    private void onStationClick(Station station) {
        if (emisorasClient != null) {
            Log.d(LOG_TAG, "[onStationClick] Estación seleccionada: ID=" + station.getId());
            emisorasClient.onStationSelected(station);
        }
    }
}
