/*
 * Keeps the app's settings in one private preferences file, opened through the application context
 * on every call, so any caller reads and writes the same store. Flags and numbers are read with a
 * default for a missing key and written with apply, except that the current station may be
 * committed at once. The favourites are one JSON array string under a key built from the country
 * code, so each country keeps its own list and a change of country switches lists. getFavorites
 * and saveFavorites use the same field names, so a saved list loads back field for field.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.priveria.core.stations.Station;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.priveria.splash.StringRes;

/**
 * The app's settings, in the "PriveRia" preferences file: the subscription flag, the last section,
 * the current station, the load timeout chosen for the first screen, the country and the
 * favourites of each country.
 */
public class AppPreferences {
    public static final String FILE = "PriveRia";

    public AppPreferences(int kind) {
    }

    private static SharedPreferences prefs(Context context) {
        // The application context gives the same file whichever activity, fragment or service
        // passes its context.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean isSubscribed(Context context) {
        // A fresh install has no such key, so it counts as not subscribed until setSubscribed
        // stores true.
        return prefs(context).getBoolean("Subscribed", false);
    }

    public static boolean isPremium(Context context) {
        return isSubscribed(context);
    }

    public boolean isUserSubscribed(Context context) {
        return isSubscribed(context);
    }

    public boolean hasSubscription(Context context) {
        return isSubscribed(context);
    }

    public static void setSubscribed(Context context, boolean subscribed) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new flag.
        prefs(context).edit().putBoolean("Subscribed", subscribed).apply();
    }

    public int getSection(Context context) {
        return prefs(context).getInt("Section", 0);
    }

    public void saveSection(Context context, int section) {
        prefs(context).edit().putInt("Section", section).apply();
    }

    /** Stores the station being played; commit writes it at once, as when the app closes. */
    public void saveCurrentStation(Context context, int stationId, boolean commit) {
        // commit blocks until the file is written, while apply only queues the write.
        SharedPreferences.Editor editor = prefs(context).edit().putInt("CurrentStation", stationId);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static int getCurrentStation(Context context) {
        // With no station ever stored this gives -1, the "none" value its callers check.
        return prefs(context).getInt("CurrentStation", -1);
    }

    /** -1 until the first screen's load timeout has been stored. */
    public static int getFirstScreen(Context context) {
        return prefs(context).getInt("FirstScreen", -1);
    }

    public static void setFirstScreen(Context context, int millis) {
        prefs(context).edit().putInt("FirstScreen", millis).apply();
    }

    /** The country code from the country lookup, or the app's own country before it answers. */
    public static String getCountry(Context context) {
        String country = prefs(context).getString("CountryCode", null);
        // The fallback is not stored, so each call before a code is saved reads the resource
        // again.
        return country != null ? country : context.getResources().getString(StringRes.api_pais);
    }

    /** Whether the favourites' first-run tutorial is still to be shown. */
    public boolean loadFirst(Context context) {
        return prefs(context).getBoolean("FavoritesFirstRun", true);
    }

    public void saveFirst(Context context, boolean first) {
        prefs(context).edit().putBoolean("FavoritesFirstRun", first).apply();
    }

    public static ArrayList<Station> getFavorites(Context context) {
        ArrayList<Station> favorites = new ArrayList<>();
        try {
            // A missing key reads as "[]", which gives an empty list.
            JSONArray array = new JSONArray(prefs(context).getString(favoritesKey(context), "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // The id is required (getInt throws if it is missing or not a number), while every
                // other field falls back to null or 0.
                Station station = new Station(item.getInt("id"), item.optString("nombre", null),
                        item.optString("url", null), null, item.optString("imagen", null));
                station.setGeoblocked(item.optInt("geoblocked"));
                station.setUrl2(item.optString("url2", null));
                station.setUrl3(item.optString("url3", null));
                station.setFrecuencia(item.optString("frecuencia", null));
                station.setCiudad(item.optString("ciudad", null));
                station.setWww(item.optString("www", null));
                favorites.add(station);
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop, and the stations before it are still returned: if
            // the third item has no id, the first two come back.
            Log.w("AppPreferences", "Favoritos ilegibles: " + e.getMessage());
        }
        return favorites;
    }

    public static void saveFavorites(Context context, List<? extends Station> favorites) {
        JSONArray array = new JSONArray();
        try {
            for (Station station : favorites) {
                // org.json drops a key whose value is null, so a null field is left out here and
                // reads back as null in getFavorites.
                array.put(new JSONObject().put("id", station.getId()).put("nombre", station.getName())
                        .put("url", station.getUrl()).put("imagen", station.getImagen())
                        .put("geoblocked", station.isGeoblocked()).put("url2", station.getUrl2())
                        .put("url3", station.getUrl3()).put("frecuencia", station.getFrecuencia())
                        .put("ciudad", station.getCiudad()).put("www", station.getWww()));
            }
        } catch (JSONException e) {
            // The checked exception becomes unchecked, so callers such as FavoritesManager's
            // executor task need no handler.
            throw new IllegalStateException(e);
        }
        // The key is worked out at save time, so the list goes to whatever country is stored at
        // that moment.
        prefs(context).edit().putString(favoritesKey(context), array.toString()).apply();
    }

    private static String favoritesKey(Context context) {
        // trim makes "es " and "es" share the key "Favorites_es".
        return "Favorites_" + getCountry(context).trim();
    }
}
