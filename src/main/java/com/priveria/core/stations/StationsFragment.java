/*
 * Shows the station list with a search box that filters it as the user types. The list comes from
 * a StationsViewModel shared through the activity. When that list is empty, the fragment queries
 * the database on a single-thread executor and posts the result back on the UI thread. allStations
 * keeps the full unfiltered copy that filter searches, while the adapter shows either the full
 * list or a filtered subset. The selected station is observed as well, and only the old and new
 * rows are redrawn when it changes.
 */
package com.priveria.core.stations;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import app.db.DBController;
import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.MenuRes;
import app.priveria.splash.StringRes;

public class StationsFragment extends Fragment {
    private static final String LOG_TAG = "StationsFragment";
    /**
     * Matches Unicode combining marks, which are the accents that NFD normalization splits off
     * their base letters.
     */
    private static final Pattern DIACRITICS_PATTERN = Pattern.compile("\\p{M}");
    private StationsRecyclerAdapter adapterEmisoras;
    private StationsViewModel playerViewModel; // ViewModel compartido

    private StationClickListener emisorasClient;
    /**
     * One-shot flag: if it is set before the menu is built, the search bar opens already expanded.
     */
    private boolean callTop20 = false;
    /**
     * Stays null until the first non-empty list arrives, and filter does nothing before then.
     */
    private List<Station> allStations = null;
    /**
     * The row to redraw without its highlight on the next selection change. It is seeded from the
     * ViewModel each time the view is created.
     */
    private Station previouslySelectedStation = null; // Última estación seleccionada
    /**
     * A single thread, so database loads queued here run one after another.
     */
    private ExecutorService executorService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "[onCreate] Fragment inicializado.");
        setHasOptionsMenu(true);
        if (isAdded()) {
            // Scoped to the activity, so every fragment of that activity asking for
            // StationsViewModel gets the same instance and lists.
            playerViewModel = new ViewModelProvider(requireActivity()).get(StationsViewModel.class);
            executorService = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuRes.menu_search, menu);
        Log.d(LOG_TAG, "[onCreateOptionsMenu] Menú de opciones creado.");

        MenuItem menuItem = menu.findItem(IdRes.menu_search);
        menuItem.setVisible(true);

        final SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint(getResources().getString(StringRes.actionbar_station_search));
        searchView.requestFocusFromTouch();

        // The flag is cleared after use, so later rebuilds of the menu open the bar collapsed.
        if (callTop20) {
            Log.d(LOG_TAG, "[onCreateOptionsMenu] Expandiendo barra de búsqueda por llamada directa.");
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            menuItem.expandActionView();
            callTop20 = false;
        }

        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
                Log.d(LOG_TAG, "[onMenuItemActionCollapse] Barra de búsqueda colapsada.");
                hideKeyboard();
                // Submitting the empty query runs filter with "". That restores the full list,
                // because every string contains "".
                searchView.setQuery("", true);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
                Log.d(LOG_TAG, "[onMenuItemActionExpand] Barra de búsqueda expandida.");
                searchView.onActionViewExpanded();
                searchView.setIconified(false);
                showKeyboard();
                return true;
            }
        });

        // Configura el listener para el cambio de texto en la búsqueda
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Log.d(LOG_TAG, "[onQueryTextSubmit] Texto enviado: " + s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Log.d(LOG_TAG, "[onQueryTextChange] Texto cambiado: " + s);
                // Filtering runs on every keystroke. Returning false leaves SearchView's own
                // handling in place.
                filter(s);
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "[onCreateView] Creando la vista del fragment.");
        View view = inflater.inflate(LayoutRes.emisoras_tab, container, false);
        RecyclerView recyclerView = view.findViewById(IdRes.recycler_view_emisoras);
        View progressBar = view.findViewById(IdRes.emisoras_progress);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The adapter lives as long as the fragment, not the view, so its current rows survive
        // view recreation.
        if (adapterEmisoras == null) {
            Log.d(LOG_TAG, "[onCreateView] Creando un nuevo adaptador.");
            adapterEmisoras = new StationsRecyclerAdapter(requireActivity(), new ArrayList<>(), station -> {onStationClick(station);}
            );
            recyclerView.setAdapter(adapterEmisoras);
        }

        // A recreated view brings a new RecyclerView with no adapter, so the kept adapter is
        // attached here. On first creation, the block above has already attached it.
        if (recyclerView.getAdapter() == null) {
            Log.d(LOG_TAG, "[onCreateView] Asignando adaptador al RecyclerView.");
            recyclerView.setAdapter(adapterEmisoras);
        } else {
            Log.d(LOG_TAG, "[onCreateView] RecyclerView ya tiene un adaptador configurado.");
        }

        // Observa la lista encapsulada
        playerViewModel.getStations().observe(getViewLifecycleOwner(), new FragmentListObserver(this, progressBar, recyclerView, 0));
        // Read before the observer is added, so the first selection update can redraw the row that
        // was highlighted before.
        previouslySelectedStation = playerViewModel.getSelected().getValue();


        // Observa la estación seleccionada
        playerViewModel.getSelected().observe(getViewLifecycleOwner(), this::updateSelectedStation);

        // Si la lista `stations` está vacía, cargar desde la base de datos
        if (playerViewModel.getStations().getValue() == null || playerViewModel.getStations().getValue().isEmpty()) {
            Log.d(LOG_TAG, "[onCreateView] Cargando estaciones desde la base de datos.");
            loadStationsIntoViewModel(playerViewModel, progressBar, recyclerView);
        } else {
            Log.d(LOG_TAG, "[onCreateView] Estableciendo lista activa a 'stations'.");
            playerViewModel.getListSource().setValue("stations"); // Cambiar la lista activa
        }

        return view;
    }

    /**
     * Copies the list into allStations so later filtering always starts from the full set, even
     * while the adapter shows a filtered subset. A null or empty list keeps the spinner visible
     * and the list hidden.
     */
    void handleStationsList(View progressBar, RecyclerView recyclerView, List<Station> stations) {
        if (stations != null && !stations.isEmpty()) {
            Log.d(LOG_TAG, "[onCreateView] Actualizando adaptador. Tamaño: " + stations.size());
            allStations = new ArrayList<>(stations);
            adapterEmisoras.updateData(stations);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            Log.w(LOG_TAG, "[onCreateView] Lista de estaciones vacía o no inicializada.");
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void loadStationsIntoViewModel(StationsViewModel viewModel, View progressBar, RecyclerView recyclerView) {
        long startTime = System.currentTimeMillis(); // Marca el tiempo de inicio
        Log.d(LOG_TAG, "[loadStationsIntoViewModel] Iniciando carga desde la base de datos.");

        // The start time is carried along so that onStationsLoaded can log how long the load took.
        executorService.execute(new StationListLoadRunnable(this, startTime, viewModel, progressBar, recyclerView, 0));
    }

    /**
     * Queries the database with the application context. It then posts either the result or, on
     * any exception, a visibility update back to the UI thread.
     */
    void runLoadStations(long startTime, StationsViewModel viewModel, View progressBar, RecyclerView recyclerView) {
        try {
            // Obtener la lista de estaciones desde la base de datos
            ArrayList<Station> stations = DBController.getInstance(requireContext().getApplicationContext()).getStations();

            // requireActivity throws once the fragment is detached, so results that arrive after
            // that are dropped.
            if (isAdded()) {
                requireActivity().runOnUiThread(new StationListLoadRunnable(stations, startTime, viewModel, progressBar, recyclerView, 1));
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "[loadStationsIntoViewModel] Error al cargar estaciones desde la base de datos: " + e.getMessage(), e);
            if (isAdded()) {
                requireActivity().runOnUiThread(new VisibilityRunnable(progressBar, recyclerView, 0));
            }
        }
    }

    /**
     * Static, with everything passed as arguments, so it reads no fragment state. A non-empty list
     * goes into the ViewModel; a start of 1000 ms and an end of 1250 ms log 250 ms. A null or
     * empty list shows the empty state instead.
     */
    static void onStationsLoaded(ArrayList<Station> stations, long startTime, StationsViewModel viewModel, View progressBar, RecyclerView recyclerView) {
        if (stations != null && !stations.isEmpty()) {
            long endTime = System.currentTimeMillis(); // Marca el tiempo de finalización
            long duration = endTime - startTime;

            Log.d(LOG_TAG, "[loadStationsIntoViewModel] Carga completada. Tamaño: " + stations.size()
                    + ". Tiempo transcurrido: " + duration + "ms");
            viewModel.updateStations(stations); // Inicializar la lista encapsulada
        } else {
            Log.w(LOG_TAG, "[loadStationsIntoViewModel] No se encontraron estaciones en la base de datos.");
            showEmptyState(progressBar, recyclerView);
        }
    }

    /** An empty or failed load hides the spinner and shows the (empty) list. */
    static void showEmptyState(View progressBar, RecyclerView recyclerView) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Without a registered client, the selection is dropped without notice.
     */
    private void onStationClick(Station selectedStation) {
        if (emisorasClient != null) {
            Log.d(LOG_TAG, "[onStationClick] Estación seleccionada: ID=" + selectedStation.getId());
            emisorasClient.onStationSelected(selectedStation);
        }
    }


    /**
     * Null changes nothing. Otherwise the old and new rows are both redrawn so the highlight
     * moves. previouslySelectedStation only advances when the new station is found in the adapter,
     * so after a miss the old row is redrawn again on the next call.
     */
    void updateSelectedStation(Station newSelected) {
        if (newSelected == null) {
            Log.d(LOG_TAG, "[updateSelectedStation] No se proporcionó ninguna estación.");
            return;
        }

        // Elimina el marcado de la estación anterior
        if (previouslySelectedStation != null) {
            int previousSelectedPosition = adapterEmisoras.findPositionById(previouslySelectedStation.getId());
            if (previousSelectedPosition != -1) {
                Log.d(LOG_TAG, "[updateSelectedStation] Desmarcando estación anterior: ID=" + previouslySelectedStation.getId());
                adapterEmisoras.notifyItemChanged(previousSelectedPosition);
            }
        }

        // Marca la nueva estación como seleccionada
        int newPosition = adapterEmisoras.findPositionById(newSelected.getId());
        if (newPosition != -1) {
            Log.d(LOG_TAG, "[updateSelectedStation] Marcando nueva estación seleccionada: ID=" + newSelected.getId());
            adapterEmisoras.notifyItemChanged(newPosition);
            previouslySelectedStation = newSelected; // Actualiza la última estación seleccionada
        } else {
            Log.w(LOG_TAG, "[updateSelectedStation] No se encontró la nueva estación en el adaptador: ID=" + newSelected.getId());
        }
    }

    private void hideKeyboard() {
        Log.d(LOG_TAG, "[hideKeyboard] Ocultando teclado.");
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        if (requireActivity().getCurrentFocus() != null && imm != null) {
            //noinspection DataFlowIssue
            imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    private void showKeyboard() {
        Log.d(LOG_TAG, "[showKeyboard] Mostrando teclado.");
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard open until it is explicitly closed.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(LOG_TAG, "[onDestroyView] Liberando recursos del fragment.");
        // Observers are removed against the current view's lifecycle owner, while it is still
        // available.
        playerViewModel.getStations().removeObservers(getViewLifecycleOwner());
        playerViewModel.getSelected().removeObservers(getViewLifecycleOwner());
        // shutdownNow interrupts a load in progress and discards queued ones that have not
        // started. A result that still arrives is guarded by the isAdded checks in
        // runLoadStations.
        executorService.shutdownNow(); // Detiene cualquier manejador de ejecución aquí
    }

    public void setCallTop20(Boolean callTop20) {
        Log.d(LOG_TAG, "[setCallTop20] Valor actualizado: " + callTop20);
        this.callTop20 = callTop20;
    }

    public void setEmisorasClient(StationClickListener listener) {
        Log.d(LOG_TAG, "[setEmisorasClient] Cliente de estaciones configurado.");
        this.emisorasClient = listener;
    }

    /**
     * Matching is a substring test over name, city and frequency that ignores case and accents.
     * "bogota" finds a station named "Bogotá", and "" matches every station. Null fields become
     * "", so they match only an empty query.
     */
    public void filter(String text) {
        Log.d(LOG_TAG, "[filter] Filtrando con texto: " + text);

        if (allStations == null) {
            Log.w(LOG_TAG, "[filter] allStations es null. Posiblemente el LiveData aún no ha entregado datos.");
            return;
        }

        List<Station> filteredList = new ArrayList<>();


        String normalizedText = removeDiacriticalMarks(text.toLowerCase());

        for (Station station : allStations) {
            String name = station.getName() != null ? removeDiacriticalMarks(station.getName().toLowerCase()) : "";
            String ciudad = station.getCiudad() != null ? removeDiacriticalMarks(station.getCiudad().toLowerCase()) : "";
            String channel = station.getFrecuencia() != null ? removeDiacriticalMarks(station.getFrecuencia().toLowerCase()) : "";

            if (name.contains(normalizedText) || ciudad.contains(normalizedText) || channel.contains(normalizedText)) {
                filteredList.add(station);
            }
        }
        Log.d(LOG_TAG, "[filter] Lista filtrada. Tamaño: " + filteredList.size());
        adapterEmisoras.updateData(filteredList);
    }

    /**
     * NFD splits each accented letter into a base letter plus a combining mark, and the pattern
     * deletes the marks, so "Canción" becomes "Cancion" and "España" becomes "Espana". Null stays
     * null.
     */
    public static String removeDiacriticalMarks(String string) {
        if (string == null) return null;
        String normalized = Normalizer.normalize(string, Normalizer.Form.NFD);
        return DIACRITICS_PATTERN.matcher(normalized).replaceAll("");
    }

}
