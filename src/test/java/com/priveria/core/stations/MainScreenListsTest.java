/*
 * Walks the main screen's sections through MainActivity instances made by open(). Each instance is
 * recorded so tearDown can destroy it before it stops the API server and drops the database
 * singleton. Station data comes either from storeStations, which writes three stations straight
 * into the database, or from a refresh job run against the local API server. Rows are read after
 * forcing a measure and layout on the RecyclerView, because view holders exist only for laid-out
 * positions. await polls with real sleeps and looper steps before asserting, and favourites are
 * checked through AppPreferences.
 */
package com.priveria.core.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.Preference;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.priveria.core.App;
import com.priveria.core.MainActivity;
import com.priveria.core.player.PlayerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.db.DBController;
import app.priveria.splash.AppJobRunnable;
import app.priveria.splash.IdRes;
import prefs.AppPreferences;
import radioserver.RadioApiServer;

/** The main screen's sections as a user meets them: stations with search, Top 20, favourites. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenListsTest {
    /**
     * The Robolectric application, cast to App, serves as the context for the database and the
     * preferences.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Each activity that was opened goes through pause, stop and destroy before the server
        // stops and the database singleton is cleared.
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
        RadioApiServer.stop();
        DBController.instance = null;
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The loop runs up to 400 rounds of a 50 ms sleep and 50 ms of looper time, about 20 s.
        // The final assertTrue reports the name given in what if the condition never holds.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private MainActivity open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void section(MainActivity main, int id) {
        // The section is chosen by passing its drawer menu item to the handler, as a tap in the
        // navigation view would.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(IdRes.navigation_view)).getMenu().findItem(id));
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView list(MainActivity main, int id) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(id);
        // A 1080×4000 px measure and layout creates holders for the visible rows. Without it,
        // findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // This fails with a NullPointerException when the row has no laid-out holder.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private void storeStations() {
        // Each station can be matched by a different field: city "A Coruña" for the first, city
        // "Jaén" and its name for the second, and frequency "88.6 FM" for the third.
        Station coruna = new Station(1, "Onda Costera", "u1", null, "1.png");
        coruna.setCiudad("A Coruña");
        coruna.setFrecuencia("98.2 FM");
        Station olivo = new Station(2, "Radio Olivo", "u2", null, "2.png");
        olivo.setCiudad("Jaén");
        Station valle = new Station(3, "Radio Valle Verde", "u3", null, "3.png");
        valle.setFrecuencia("88.6 FM");
        DBController db = DBController.getInstance(app);
        db.lastUpdate = new java.util.Date();
        db.replaceStations(new ArrayList<>(Arrays.asList(coruna, olivo, valle)));
    }

    @Test
    public void stationsSearchMatchesNameCityOrFrequencyIgnoringAccentsAndCase() throws Exception {
        storeStations();
        MainActivity main = open();
        RecyclerView rows = main.findViewById(IdRes.recycler_view_emisoras);
        await("stations listed", () -> rows.getAdapter().getItemCount() == 3);
        MenuItem search = ((Toolbar) main.findViewById(IdRes.my_awesome_toolbar)).getMenu().findItem(IdRes.menu_search);
        search.expandActionView();
        SearchView box = (SearchView) search.getActionView();
        // "CORUNA" matches "A Coruña" and "jaen" matches "Jaén" only if case and the accents on ñ
        // and é are ignored. "88.6" matches a frequency and "olivo" matches a name.
        String[][] cases = {{"CORUNA", "Onda Costera"}, {"jaen", "Radio Olivo"}, {"olivo", "Radio Olivo"}, {"88.6", "Radio Valle Verde"}};
        for (String[] c : cases) {
            box.setQuery(c[0], false);
            assertEquals(c[0], 1, rows.getAdapter().getItemCount());
            assertEquals(c[0], c[1], text(list(main, IdRes.recycler_view_emisoras), 0, IdRes.TextViewEmisorasList));
        }
        // An empty query brings back all three rows.
        box.setQuery("", false);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void top20AfterARefreshListsTheServersOrderWithCountsAndItsSectionIsRestored() throws Exception {
        RadioApiServer.startWhenPortFree();
        DBController db = DBController.getInstance(app);
        new AppJobRunnable(db, 13).run();
        // The test waits until the job has stored 20 top stations from the local server.
        await("top 20 stored", () -> db.getTopStations().size() == 20);
        MainActivity main = open();
        section(main, IdRes.top20_id);
        await("top 20 listed", () -> main.top20Fragment.adapter != null && main.top20Fragment.adapter.getItemCount() == 20);
        RecyclerView rows = list(main, IdRes.topemisorasRecyclerView);
        // Row 0 is the server's first station with its count of 980, and row 1 is the second.
        assertEquals("Radio Faro", text(rows, 0, IdRes.TopTextViewEmisorasList));
        assertEquals("980", text(rows, 0, IdRes.TopemisorasNumFav));
        assertEquals("Onda Costera", text(rows, 1, IdRes.TopTextViewEmisorasList));
        // After the menu is rebuilt, search stays visible while Top 20 is shown.
        main.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        assertTrue(((Toolbar) main.findViewById(IdRes.my_awesome_toolbar)).getMenu().findItem(IdRes.menu_search).isVisible());

        // A fresh activity opens straight on Top 20 with its title, so the chosen section is
        // restored.
        MainActivity restarted = open();
        ShadowLooper.idleMainLooper();
        assertTrue(restarted.top20Fragment.isAdded());
        assertEquals("Top 20", ((Toolbar) restarted.findViewById(IdRes.my_awesome_toolbar)).getTitle().toString());
    }

    @Test
    public void favouritesAddedByHeartReorderedAndDeletedInTwoStepsStayAcrossANewActivity() throws Exception {
        storeStations();
        MainActivity main = open();
        await("stations listed", () -> main.findViewById(IdRes.recycler_view_emisoras) != null
                && ((RecyclerView) main.findViewById(IdRes.recycler_view_emisoras)).getAdapter().getItemCount() == 3);
        RecyclerView rows = list(main, IdRes.recycler_view_emisoras);
        // Tapping each row's heart in order stores favourites 1, 2 and 3.
        for (int i = 0; i < 3; i++) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(IdRes.ImageEmisorasFavList).performClick();
        await("three favourites stored", () -> AppPreferences.getFavorites(app).size() == 3);

        section(main, IdRes.favorites_id);
        RecyclerView favs = list(main, IdRes.recycler_view_favorites);
        assertEquals(3, favs.getAdapter().getItemCount());
        // The ItemTouchHelper is the list's first item decoration. Reflection reads its private
        // callback so that onMove can be called without touch events.
        ItemTouchHelper drag = (ItemTouchHelper) favs.getItemDecorationAt(0);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // Moving 0→1 and then 1→2 carries station 1 to the end: [1,2,3] → [2,1,3] → [2,3,1].
        for (int from = 0; from < 2; from++) {
            // The list is laid out again before each move so the holders match the new positions.
            favs = list(main, IdRes.recycler_view_favorites);
            ((ItemTouchHelper.Callback) callback.get(drag)).onMove(favs, favs.findViewHolderForAdapterPosition(from), favs.findViewHolderForAdapterPosition(from + 1));
        }
        await("drag stored", () -> ids(AppPreferences.getFavorites(app)).equals(Arrays.asList(2, 3, 1)));

        favs = list(main, IdRes.recycler_view_favorites);
        // delete is the heart on station 2's row, and below is station 3's row.
        View delete = favs.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.ImageEmisorasFavList);
        View below = favs.findViewHolderForAdapterPosition(1).itemView;
        // The first tap only asks for confirmation: 200 ms later three favourites are still
        // stored. The second tap deletes, leaving [3,1].
        delete.performClick();
        Thread.sleep(200);
        assertEquals(3, AppPreferences.getFavorites(app).size());
        delete.performClick();
        await("deleted after confirming", () -> ids(AppPreferences.getFavorites(app)).equals(Arrays.asList(3, 1)));
        // A tap on the row that moved up redraws it at its new place.
        List<Integer> redrawn = new ArrayList<>();
        // The observer records the start of each changed range.
        favs.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                redrawn.add(start);
            }
        });
        // With no player service to bind here, the play that the tap asks for stops at the bind.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlayerService.class));
        // Station 3's row has moved up to position 0, so the tap should redraw position 0 only.
        below.performClick();
        assertEquals(Arrays.asList(0), redrawn);

        // A new activity reads the stored order back: Radio Valle Verde, then Onda Costera, two
        // rows in all.
        MainActivity restarted = open();
        ShadowLooper.idleMainLooper();
        RecyclerView again = list(restarted, IdRes.recycler_view_favorites);
        assertEquals("Radio Valle Verde", text(again, 0, IdRes.TextViewEmisorasList));
        assertEquals("Onda Costera", text(again, 1, IdRes.TextViewEmisorasList));
        assertEquals(2, again.getAdapter().getItemCount());

        // Two rounds of a double tap on the top row's heart delete both remaining favourites. This
        // shows the empty layout, whose button leads back to the stations section.
        for (int left = 2; left > 0; left--) {
            View last = list(restarted, IdRes.recycler_view_favorites).findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.ImageEmisorasFavList);
            last.performClick();
            last.performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, restarted.findViewById(IdRes.layout_favorites_empty).getVisibility());
        restarted.findViewById(IdRes.button_favorite_empty).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(restarted.stationsFragment.isAdded());
    }

    private static List<Integer> ids(List<Station> stations) {
        return stations.stream().map(Station::getId).collect(Collectors.toList());
    }

    @Test
    public void settingsOffersThePrivacyOptionsOnlyWhereConsentIsRequiredAndLogsTheFormsOutcome() {
        // The first pass stores ConsentRequired as false and the second as true, and the privacy
        // option must be visible only in the second.
        for (boolean required : new boolean[] {false, true}) {
            app.getSharedPreferences("PriveRia", 0).edit().putBoolean("ConsentRequired", required).commit();
            MainActivity main = open();
            section(main, IdRes.settings_id);
            Preference privacy = main.settingsFragment.findPreference("privacy_settings");
            assertEquals(required, privacy.isVisible());
        }
        ShadowLog.clear();
        // Index 1 is the activity from the pass where consent is required, the only one that shows
        // the option.
        MainActivity main = opened.get(1).get();
        main.settingsFragment.findPreference("privacy_settings").performClick();
        ShadowLooper.idleMainLooper();
        // The click must log a line starting with "Event cmp_answer_test" under the
        // FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("Event cmp_answer_test")));
    }
}
