package com.priveria.core.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoritesManagerTest {
    private static void flush(FavoritesManager manager) throws Exception {
        manager.executor.submit(() -> { }).get();
    }

    private static List<Integer> ids(List<Station> stations) {
        return stations.stream().map(Station::getId).collect(Collectors.toList());
    }

    @Test
    public void addsRemovesAndReordersPerCountryAcrossInstances() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).edit().putString("CountryCode", "ES").commit();
        Station one = new Station(1, "Uno", "u1", null, "1.png");
        Station two = new Station(2, "Dos", "u2", null, "2.png");
        Station three = new Station(3, "Tres", "u3", null, "3.png");

        FavoritesManager manager = new FavoritesManager(context);
        manager.editFavorito(one, FavoritesManager.ActionType.ADD);
        manager.editFavorito(two, FavoritesManager.ActionType.ADD);
        manager.editFavorito(three, FavoritesManager.ActionType.ADD);
        manager.editFavorito(two, FavoritesManager.ActionType.ADD);
        flush(manager);
        assertEquals(Arrays.asList(1, 2, 3), ids(AppPreferences.getFavorites(context)));

        manager.saveFavorites(Arrays.asList(three, one, two));
        manager.removeFromFavoritesAsync(one);
        flush(manager);
        FavoritesManager later = new FavoritesManager(context);
        assertEquals(Arrays.asList(3, 2), ids(AppPreferences.getFavorites(later.context)));

        context.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).edit().putString("CountryCode", "MX").commit();
        assertTrue(AppPreferences.getFavorites(context).isEmpty());
        context.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE).edit().putString("CountryCode", "ES").commit();
        assertEquals(Arrays.asList(3, 2), ids(AppPreferences.getFavorites(context)));
    }

    @Test
    public void theSelectedIdIsTheStoredCurrentStation() {
        Context context = RuntimeEnvironment.getApplication();
        FavoritesManager manager = new FavoritesManager(context);
        assertEquals(-1, manager.currentStationId());
        new AppPreferences(23).saveCurrentStation(context, 7, true);
        assertEquals(7, manager.currentStationId());
    }
}
