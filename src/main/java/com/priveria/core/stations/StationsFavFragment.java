/*
 * Shows the user's favourite stations in a list that can be reordered and trimmed. The list is
 * backed by a StationsViewModel shared with the host activity and by a FavoritesManager that
 * stores the favourites. On each resume the stored favourites are read, pushed into the view model
 * and the adapter, and the screen switches between the list and an empty-state layout. Dragging
 * swaps entries and saves them to both stores; a left swipe first marks a station, and a second
 * swipe on a marked station removes it. Taps go to an optional external listener and, on first run
 * with more than two favourites, show a one-time drag-and-drop hint.
 */
package com.priveria.core.stations;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.android.material.navigation.NavigationView;

import app.priveria.splash.ColorRes;
import app.priveria.splash.DrawableRes;
import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.StringRes;
import app.showcase.ShowcaseOverlay;
import app.showcase.UtilData;
import prefs.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//Clase para favoritos
public class StationsFavFragment extends Fragment {

    private static final String LOG_TAG = "StationsFavFragment";
    /**
     * Host activity cast in onAttach and cleared in onDetach; the empty-state button uses it to
     * open the stations menu entry.
     */
    private NavigationView.OnNavigationItemSelectedListener listener;
    private NavigationView navigationView;
    /**
     * Optional receiver of station taps; while null, a tap can still show the hint but selects
     * nothing.
     */
    private StationClickListener emisorasClient;
    /**
     * Built only once per fragment instance, so it and its data outlive a destroyed view and are
     * handed to the new RecyclerView when the view is recreated.
     */
    private StationsFavAdapter adapterFavEmisoras;
    private StationsViewModel playerViewModel;
    private FavoritesManager favoritesManager;
    private RecyclerView recyclerView;
    /**
     * Station whose row was last repainted as selected; it is replaced only when the new selection
     * is found in the adapter.
     */
    private Station previouslySelectedStation = null;
    /**
     * Created in onViewCreated and reused as the background of every dragged row.
     */
    private ColorDrawable colorDrawableTertiary;

    /**
     * Adapter callback; it goes through the one-argument saveFavorites, so it updates the view
     * model and the UI but does not write to FavoritesManager.
     */
    void onFavoritesUpdated(List<Station> updatedFavorites) {
        Log.d(LOG_TAG, "[onFavoritesUpdated] Sincronizando favoritos con PlayerViewModel.");
        saveFavorites(updatedFavorites);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement the navigation listener, otherwise attaching fails at once with
        // a RuntimeException.
        if (context instanceof NavigationView.OnNavigationItemSelectedListener) {
            listener = (NavigationView.OnNavigationItemSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " debe implementar OnNavigationItemSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (this.isAdded()) {
            // The view model is scoped to the activity, so its selected and favorites data are
            // shared with whatever else in that activity uses it.
            this.playerViewModel = new ViewModelProvider(requireActivity()).get(StationsViewModel.class);
            this.favoritesManager = new FavoritesManager(requireContext());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "[onCreateView] Creando la vista del fragment.");
        View view = inflater.inflate(LayoutRes.emisorasfav_tab, container, false);
        recyclerView = view.findViewById(IdRes.recycler_view_favorites);
        LinearLayout linearLayout = view.findViewById(IdRes.layout_favorites_empty);
        Button button = view.findViewById(IdRes.button_favorite_empty);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Crear el adaptador
        if (this.adapterFavEmisoras == null) {
            Log.d(LOG_TAG, "[onCreateView] Creando un nuevo adaptador.");
            // Starts with an empty list; the real data arrives from onResume through
            // loadFavoritesIntoViewModel.
            this.adapterFavEmisoras = new StationsFavAdapter(
                    requireActivity(),
                    new ArrayList<>(),
                    this::onStationClick,
                    this::onFavoritesUpdated
            );
            this.recyclerView.setAdapter(this.adapterFavEmisoras);
        }
        // On the first view this branch is skipped because the adapter was just set; on a
        // recreated view the adapter already exists but the fresh RecyclerView has none, so it is
        // attached here.
        if (recyclerView.getAdapter() == null) {
            Log.d(LOG_TAG, "[onCreateView] Asignando adaptador al RecyclerView.");
            this.recyclerView.setAdapter(this.adapterFavEmisoras);
        } else {
            Log.d(LOG_TAG, "[onCreateView] RecyclerView ya tiene un adaptador configurado.");
        }

        // Bind the NavigationView
        this.navigationView = requireActivity().findViewById(IdRes.navigation_view);
        // The button sits in the empty-state layout that updateUI shows when there are no
        // favourites.
        button.setOnClickListener(this::onEmptyButtonClick);

        // Observe selected station changes
        previouslySelectedStation = playerViewModel.selected.getValue();
        // The observer is tied to the view lifecycle, and previouslySelectedStation has just been
        // seeded with the current selection, so the first callback repaints that same row instead
        // of an older one.
        this.playerViewModel.selected.observe(getViewLifecycleOwner(), this::updateSelectedStation);

        // Setup ItemTouchHelper for drag and drop
        setupItemTouchHelper(this.recyclerView);

        return view;
    }

    /**
     * Simulates picking the stations entry in the drawer; it does nothing once detached or when
     * the activity has no navigation view.
     */
    private void onEmptyButtonClick(View view) {
        if (listener != null && navigationView != null) {
            MenuItem menuItem = navigationView.getMenu().findItem(IdRes.stations_id);
            listener.onNavigationItemSelected(menuItem);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(LOG_TAG, "[onDestroyView] Liberando recursos del fragment.");
        // Both LiveData fields drop every observer owned by this view's lifecycle before the view
        // goes away.
        playerViewModel.favorites.removeObservers(getViewLifecycleOwner());
        playerViewModel.selected.removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "[onResume] Recargando favoritos desde FavoritesManager.");
        // Reloads from storage each time the fragment returns to the foreground, so the list
        // matches what is stored.
        loadFavoritesIntoViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        colorDrawableTertiary = new ColorDrawable(ContextCompat.getColor(requireContext(), ColorRes.colorTertiary));
    }

    public void setEmisorasClient(StationClickListener emisorasClient) {
        this.emisorasClient = emisorasClient;
    }

    /**
     * The hint check runs before the tap is forwarded, and it needs the fragment's view because
     * the hint is positioned after a post on it.
     */
    void onStationClick(Station emisoraSelected) {
        View localInflate = requireView();
        // FirstRun check
        boolean updateList = favoritesManager.prefs.loadFirst(favoritesManager.context);
        // The hint appears only when the list has more than two favourites, for example with three
        // but not with two.
        if (updateList && adapterFavEmisoras.getData().size() > 2) {
            ShowcaseView.Builder builder = new ShowcaseView.Builder(requireActivity());
            builder.setContentTitle(getResources().getString(StringRes.draganddrop_title));
            builder.setContentText(getResources().getString(StringRes.draganddrop_description));
            builder.withMaterialShowcase();
            builder.setShowcaseDrawer(new ShowcaseOverlay(getResources(),
                    requireActivity().getWindow().getDecorView().findViewById(android.R.id.content)));

            ShowcaseView showcaseView = builder.build();
            // Se espera a que la vista esté lista para conocer los insets del sistema
            localInflate.post(() -> setupShowcase(localInflate, showcaseView));
        }
        if (this.emisorasClient != null) {
            this.emisorasClient.onStationSelected(emisoraSelected);
        }
    }

    /**
     * Puts the hint button in the bottom-end corner, with 5 px on the right and a bottom margin of
     * 10 plus the vendor padding; a padding of 48 gives 58.
     */
    private void setupShowcase(View view, ShowcaseView showcaseView) {
        int bottomPadding = UtilData.getVendorPadding(view);
        RelativeLayout.LayoutParams showcaseParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT) {{
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addRule(RelativeLayout.ALIGN_PARENT_END);
            setMargins(0, 0, 5, 10 + bottomPadding);
        }};
        showcaseView.setButtonPosition(showcaseParams);
        showcaseView.setOnShowcaseEventListener(new OnShowcaseEventListener() {
            @Override
            public void onShowcaseViewHide(ShowcaseView showcaseView) {
                Log.d(LOG_TAG, "[ShowcaseView] Botón OK pulsado, actualizando estado de primera ejecución.");
                // Storing false on hide is what makes the hint appear only once.
                favoritesManager.prefs.saveFirst(favoritesManager.context, false);
            }

            @Override
            public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                // Método vacío intencionadamente
            }

            @Override
            public void onShowcaseViewShow(ShowcaseView showcaseView) {
                // Método vacío intencionadamente
            }

            @Override
            public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {
                Log.d(LOG_TAG, "[ShowcaseView] Interacción bloqueada: " + motionEvent.toString());
            }
        });
    }

    /**
     * Used after each drag step: the adapter's list is already reordered and notified, so it is
     * only written to storage and copied into the view model, without calling updateUI.
     */
    private void saveFavorites() {
        Log.d(LOG_TAG, "[saveFavorites] Guardando favoritos desde el fragment.");
        favoritesManager.saveFavorites(adapterFavEmisoras.getData());
        playerViewModel.updateFavorites(adapterFavEmisoras.getData());
    }

    /**
     * Does not write to FavoritesManager; the swipe path removes the station from storage itself
     * before it calls this.
     */
    private void saveFavorites(List<Station> updatedFavorites) {
        Log.d(LOG_TAG, "[saveFavorites] Guardando favoritos actualizados. Tamaño: " + updatedFavorites.size());
        playerViewModel.updateFavorites(updatedFavorites);
        updateUI(updatedFavorites);
    }

    private void setupItemTouchHelper(RecyclerView recyclerView) {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Rows drag vertically and swipe only to the left.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = ItemTouchHelper.LEFT;
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Obtiene las posiciones
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                // Intercambia los elementos en la lista
                Collections.swap((adapterFavEmisoras.getData()), fromPosition, toPosition);

                // Notifica al adaptador sobre el cambio en la posición
                adapterFavEmisoras.notifyItemMoved(fromPosition, toPosition);

                // Guarda la nueva lista en FavoritesManager y en el ViewModel
                saveFavorites();

                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();

                // Validar que la posición sea válida y esté dentro del rango del data
                if (position == RecyclerView.NO_POSITION || position >= adapterFavEmisoras.getData().size()) {
                    Log.w(LOG_TAG, "[onSwiped] Posición no válida, no se realizará ninguna acción.");
                    adapterFavEmisoras.notifyItemChanged(position);
                    return;
                }

                Station station = adapterFavEmisoras.getData().get(position);

                // Deleting takes two swipes: the first marks the station, and a swipe on an
                // already marked station removes it.
                if (adapterFavEmisoras.isDeletable(station)) {
                    // Si la estación es eliminable, se debe proceder con la eliminación
                    Log.d(LOG_TAG, "[onSwiped] Eliminando estación: " + station.getName());

                    // Crear una nueva lista excluyendo el elemento eliminado
                    List<Station> updatedData = new ArrayList<>(adapterFavEmisoras.getData());
                    // Working on a copy leaves the adapter's list alone until updateData; remove
                    // drops the first entry equal to the station.
                    updatedData.remove(station);

                    // Actualiza FavoritesManager y la UI
                    favoritesManager.removeFromFavoritesAsync(station);
                    // The adapter is updated here because updateUI skips updateData when the list
                    // becomes empty, so removing the last favourite would otherwise leave its row
                    // in the adapter.
                    adapterFavEmisoras.updateData(updatedData);
                    // The station's mark is cleared, and saveFavorites then pushes the new list to
                    // the view model and switches to the empty layout if nothing remains.
                    adapterFavEmisoras.deleteDeletable(station);
                    saveFavorites(updatedData);
                } else {
                    // Si no es eliminable, marcarla para borrado y actualizar la UI
                    adapterFavEmisoras.addDeletable(station);
                    // Rebinding brings the swiped-off row back into view with its marked state.
                    adapterFavEmisoras.notifyItemChanged(position);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs when a drag or swipe ends and undoes the 1.1 scale and the tertiary
                // background set in onSelectedChanged.
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.animate().cancel();
                viewHolder.itemView.setScaleX(1.0f);
                viewHolder.itemView.setScaleY(1.0f);
                viewHolder.itemView.animate().setDuration(200).start();
                viewHolder.itemView.setBackgroundResource(DrawableRes.list_view_selector);

                // Resetting the background also clears any selection highlight, so a row holding
                // the currently selected station is repainted through updateSelectedStation.
                int position = viewHolder.getAdapterPosition();

                if (position != RecyclerView.NO_POSITION
                        && position < adapterFavEmisoras.getData().size()) {
                    Station station = adapterFavEmisoras.getData().get(position);
                    if (station != null && playerViewModel.selected.getValue() != null &&
                            station.getId() == playerViewModel.selected.getValue().getId()) {
                        updateSelectedStation(station);
                    }
                }
            }

            // The row must travel 30% of its width before a swipe counts, for example 324 px on a
            // 1080 px row.
            @Override
            public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
                //%/100 decimal
                return 0.30f;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Only the start of a drag enlarges the row by 10% and tints it; swipes keep their
                // normal look.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    viewHolder.itemView.animate().cancel();
                    viewHolder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
                    viewHolder.itemView.setBackground(colorDrawableTertiary);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }
        });

        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Views are looked up through requireView, so this must only run while the view exists; a null
     * list is treated as empty.
     */
    private void updateUI(List<Station> data) {
        RecyclerView recyclerView = requireView().findViewById(IdRes.recycler_view_favorites);
        LinearLayout emptyLayout = requireView().findViewById(IdRes.layout_favorites_empty);

        // In the empty case the adapter is not given the data, so callers that empty the list must
        // update the adapter themselves.
        if (data == null || data.isEmpty()) {
            Log.d(LOG_TAG, "[updateUI] Lista vacía. Mostrando mensaje de favoritos vacíos.");
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            Log.d(LOG_TAG, "[updateUI] Actualizando adaptador con nuevos datos. Tamaño: " + data.size());
            this.adapterFavEmisoras.updateData(data); // Actualiza los datos en el adaptador
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null selection is ignored and the current highlight is kept.
     */
    void updateSelectedStation(Station selectedStation) {
        // Validación inicial de la estación seleccionada
        if (selectedStation == null) {
            Log.d(LOG_TAG, "[updateSelectedStation] No se proporcionó ninguna estación.");
            return;
        }

        // Usar post para esperar a que la vista esté lista antes de actualizar la UI
        recyclerView.post(() -> {
            // Desmarcar visualmente la estación previamente seleccionada
            if (previouslySelectedStation != null) {
                // The old row is rebound so it loses its highlight; for example, if the old id is
                // at index 2 and the new one at index 0, rows 2 and 0 are both rebound.
                int previousIndex = adapterFavEmisoras.findPositionById(previouslySelectedStation.getId());
                if (previousIndex != -1) {
                    Log.d(LOG_TAG, "[updateSelectedStation] Desmarcando estación anterior: ID=" + previouslySelectedStation.getId());
                    adapterFavEmisoras.notifyItemChanged(previousIndex); // Actualizar el ítem anterior
                }
            }

            // Buscar la nueva posición de la estación seleccionada
            int newIndex = adapterFavEmisoras.findPositionById(selectedStation.getId());
            if (newIndex != -1) {
                // Notificar al adaptador para actualizar visualmente el ítem seleccionado
                Log.d(LOG_TAG, "[updateSelectedStation] Marcando nueva estación seleccionada: ID=" + selectedStation.getId());
                adapterFavEmisoras.notifyItemChanged(newIndex);
                // When the new station is not among the favourites, the previous station is kept
                // as the reference, so it is rebound again on the next change.
                previouslySelectedStation = selectedStation; // Actualizar el estado seleccionado previamente
            } else {
                Log.w(LOG_TAG, "[updateSelectedStation] No se encontró la nueva estación en el adaptador: ID=" + selectedStation.getId());
            }
        });
    }

    /**
     * Reads AppPreferences directly with the manager's context and passes the result on without
     * writing it back.
     */
    private void loadFavoritesIntoViewModel() {
        Log.d(LOG_TAG, "[loadFavoritesIntoViewModel] Cargando favoritos desde FavoritesManager.");

        // Obtener favoritos desde AppPreferences mediante FavoritesManager
        List<Station> favorites = AppPreferences.getFavorites(favoritesManager.context);

        // Validación de la lista de favoritos
        if (favorites == null || favorites.isEmpty()) {
            Log.w(LOG_TAG, "[loadFavoritesIntoViewModel] No se encontraron favoritos.");
            // A null or empty result is replaced by fresh empty lists, so the view model never
            // receives null and updateUI shows the empty layout.
            playerViewModel.updateFavorites(new ArrayList<>());
            updateUI(new ArrayList<>());
        } else {
            // Si hay favoritos, actualiza el ViewModel y la interfaz de usuario
            Log.d(LOG_TAG, "[loadFavoritesIntoViewModel] Favoritos cargados. Tamaño: " + favorites.size());
            playerViewModel.updateFavorites(favorites);
            updateUI(favorites);
        }
    }
}
