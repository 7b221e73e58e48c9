/*
 * Robolectric tests for the station lists: favorites kept in the app preferences under the current
 * country code, the favorite counts shown by the Top 20 adapter, and the description of a
 * geoblocked row. Each test sets the country with a committed "CountryCode" preference before
 * reading or binding, since the results depend on it. The favorites test waits on the manager's
 * executor before reading preferences, while the adapter tests create and bind view holders by
 * hand on a FragmentActivity started through Robolectric.
 */
package com.priveria.core.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.priveria.splash.StringRes;
import prefs.AppPreferences;

/**
 * Setting the plain android.app.Application replaces any application class from the manifest, so
 * these tests run without the app's own startup code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StationListsTest {
    /**
     * Queues a no-op on the manager's executor and blocks on its future. This assumes the executor
     * runs tasks in the order they were submitted: only then have the edits queued earlier been
     * written when this returns, so the assertions that follow see them.
     */
    private static void flush(FavoritesManager manager) throws Exception {
        manager.executor.submit(() -> { }).get();
    }

    /**
     * Maps stations to their ids in list order, so the stored order can be compared with a plain
     * list such as [1, 2, 3].
     */
    private static List<Integer> ids(List<Station> stations) {
        return stations.stream().map(Station::getId).collect(Collectors.toList());
    }

    /**
     * Checks that favorites keep insertion order and ignore a repeated add, follow an explicit
     * reorder and a removal, stay in the preferences for a new manager, and are stored separately
     * for each country.
     */
    @Test
    public void addsRemovesAndReordersPerCountryAcrossInstances() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit() rather than apply() writes the country at once, so the favorites stored below
        // are keyed to "es" from the start.
        context.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).edit().putString("CountryCode", "es").commit();
        Station one = new Station(1, "Uno", "u1", null, "1.png");
        Station two = new Station(2, "Dos", "u2", null, "2.png");
        Station three = new Station(3, "Tres", "u3", null, "3.png");

        FavoritesManager manager = new FavoritesManager(context);
        manager.editFavorito(one, FavoritesManager.ActionType.ADD);
        manager.editFavorito(two, FavoritesManager.ActionType.ADD);
        manager.editFavorito(three, FavoritesManager.ActionType.ADD);
        // Adding station 2 again must leave one entry at its first place: the expected order is
        // [1, 2, 3], not [1, 2, 3, 2] or [1, 3, 2].
        manager.editFavorito(two, FavoritesManager.ActionType.ADD);
        flush(manager);
        assertEquals(Arrays.asList(1, 2, 3), ids(AppPreferences.getFavorites(context)));

        // The saved order [3, 1, 2] loses station 1 on removal, leaving [3, 2]. The removal is
        // queued, so flush must run before reading.
        manager.saveFavorites(Arrays.asList(three, one, two));
        manager.removeFromFavoritesAsync(one);
        flush(manager);
        // A fresh manager on the same context reads [3, 2], so the list lives in the preferences
        // and not in the first manager.
        FavoritesManager later = new FavoritesManager(context);
        assertEquals(Arrays.asList(3, 2), ids(AppPreferences.getFavorites(later.context)));

        // Under "mx" the list reads empty. Switching back to "es" gives [3, 2] again, so each
        // country code has its own list.
        context.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).edit().putString("CountryCode", "mx").commit();
        assertTrue(AppPreferences.getFavorites(context).isEmpty());
        context.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).edit().putString("CountryCode", "es").commit();
        assertEquals(Arrays.asList(3, 2), ids(AppPreferences.getFavorites(context)));
    }

    /**
     * Counts of 999, 1500 and 12345 must show as "999", "1.5K" and "12K": plain below a thousand,
     * one decimal for 1500, and whole thousands for 12345.
     */
    @Test
    public void top20CountsShowPlainThenOneDecimalThenWholeThousands() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Top20Adapter adapter = new Top20Adapter(activity, station -> { });
        // The last constructor argument is the favorite count that the row shows.
        adapter.stations.addAll(Arrays.asList(new StationFav(1, "A", "u", null, "a.png", 999),
                new StationFav(2, "B", "u", null, "b.png", 1500), new StationFav(3, "C", "u", null, "c.png", 12345)));
        String[] expected = {"999", "1.5K", "12K"};
        for (int i = 0; i < expected.length; i++) {
            // Each row gets a new holder from a bare FrameLayout parent with view type 0, and is
            // then bound at index i of the list.
            Top20ViewHolder holder = (Top20ViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(expected[i], holder.favCountText.getText().toString());
        }
    }

    /**
     * The same geoblocked station, bound into the same holder, shows the geoblocked text with a
     * left icon under a foreign country code, and its city with no icon under the app's own
     * country.
     */
    @Test
    public void aGeoblockedRowIsBlockedOnlyOutsideTheAppsCountry() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Station station = new Station(1, "Radio", "u", null, "r.png");
        station.setGeoblocked(1);
        station.setCiudad("Madrid");
        StationsRecyclerAdapter adapter = new StationsRecyclerAdapter(activity, new ArrayList<>(), s -> { });
        adapter.updateData(Arrays.asList(station));
        // The home country is the api_pais string resource. Storing it as CountryCode below is
        // what lifts the block.
        String home = activity.getString(StringRes.api_pais);

        activity.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).edit().putString("CountryCode", "zz").commit();
        StationsRecyclerAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(activity.getString(StringRes.geoblocked_desc), holder.desc.getText().toString());
        // Index 0 of getCompoundDrawables() is the left drawable, which the blocked row must
        // carry.
        assertNotNull(holder.desc.getCompoundDrawables()[0]);

        activity.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).edit().putString("CountryCode", home).commit();
        // Rebinding the holder used before must replace both the text and the icon, so a recycled
        // row keeps nothing from the blocked state.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Madrid", holder.desc.getText().toString());
        assertNull(holder.desc.getCompoundDrawables()[0]);
    }
}
