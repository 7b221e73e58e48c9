/*
 * Handles the results of the splash screen's HTTP calls, with requestType choosing how each body
 * is parsed and which collaborator hears about it. A redirect check reports to redirectCallbacks,
 * the station list and the top-station list are each written through a DBController inside one
 * database transaction, a last-update check either starts a new station-list download with a type
 * 1 callback or finishes at once, and any other type stores a lowercase country code in shared
 * preferences. The station and top-station halves share two flags on the DBController: a half sets
 * its own flag when it ends and then checks the other one. The half that ends second tells the
 * SplashNavigator, either through onDataLoaded or, on the failure paths, by setting dataLoaded to
 * false and posting an AppJobRunnable to the UI thread.
 */
package app.radio.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.priveria.splash.RedirectCallbacks;
import app.priveria.splash.StringRes;
import app.priveria.splash.AppJobRunnable;

import com.google.android.play.core.appupdate.g_2;
import com.priveria.core.SplashActivity;
import com.priveria.core.stations.Station;
import com.priveria.core.stations.StationFav;

import app.db.DBController;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import navigation.SplashNavigator;

import app.showcase.UtilData;

/**
 * One instance serves one call; the same class handles every request kind, so onFailure and
 * onResponse both branch on requestType, and values 0 to 3 plus the default must stay in step
 * between the two methods.
 */
public final class RadioRequestCallback implements Callback {
    // 0 redirect, 1 stations, 2 top stations, 3 last update, any other value country code
    public final int requestType;
    /**
     * Holds the collaborators the branches reach: redirectCallbacks for type 0,
     * stationsRequest.dbController for type 1, topStations for type 2, lastUpdate for type 3 and
     * countryRequest for the rest.
     */
    public final AppControllers controllers;

    /**
     * Nothing is checked here; a null controllers only shows up when a callback arrives and a
     * branch reads from it.
     */
    public RadioRequestCallback(AppControllers controllers, int requestType) {
        this.requestType = requestType;
        this.controllers = controllers;
    }

    /**
     * Runs when the call itself fails, for example on a timeout or a dropped connection. It is
     * also called by onResponse when reading the body throws, so for types 1 to 3 this is the
     * single place a failed half gets marked.
     */
    @Override
    public final void onFailure(Call call, IOException exception) {
        switch (this.requestType) {
            case 0:
                // A failed redirect check is treated the same as a server answer with active set
                // to false, so the splash flow continues without a dialog.
                this.controllers.redirectCallbacks.onRedirectDisabled();
                Log.e("HttpRequestOK.class", "runGetRedirect.Failure." + exception.getMessage());
                return;
            // Sets the stations flag before it reads the favorites flag. Only the half that
            // finishes last sees both flags set and starts the navigator job, so the job runs
            // once.
            case 1: {
                Log.w("HttpRequestOK.class", "IOException try call." + "runGetEmisoras" + " " + exception.getMessage());
                DBController dbController = this.controllers.stationsRequest.dbController;
                dbController.stationsPending = true;
                if (dbController.favoritesPending) {
                    SplashNavigator navigator = dbController.dispatcher;
                    ((SplashActivity) navigator.activity).dataLoaded = Boolean.FALSE;
                    ((SplashActivity) navigator.activity).runOnUiThread(new AppJobRunnable(navigator, 14));
                }
                return;
            }
            case 2: {
                Log.w("HttpRequestOK.class", "IOException try call." + "runGetTopEmisoras" + " " + exception.getMessage());
                // The top-station half reaches the same DBController as type 1 through a cast of
                // topStations.activity, and it sets the other flag. That is why its check is
                // mirrored: it fires only when the stations half has already ended.
                DBController dbController = (DBController) this.controllers.topStations.activity;
                dbController.favoritesPending = true;
                if (dbController.stationsPending) {
                    SplashNavigator navigator = dbController.dispatcher;
                    ((SplashActivity) navigator.activity).dataLoaded = Boolean.FALSE;
                    ((SplashActivity) navigator.activity).runOnUiThread(new AppJobRunnable(navigator, 14));
                }
                return;
            }
            // A failed last-update check completes the stations half, just as a failed station
            // download does. The splash then moves on through the failure path without touching
            // the stored stations.
            case 3: {
                Log.w("HttpRequestOK.class", "IOException try call." + "runGetLastUpdate" + " " + exception.getMessage());
                DBController dbController = (DBController) this.controllers.lastUpdate.s_3;
                dbController.stationsPending = true;
                if (dbController.favoritesPending) {
                    SplashNavigator navigator = dbController.dispatcher;
                    ((SplashActivity) navigator.activity).dataLoaded = Boolean.FALSE;
                    ((SplashActivity) navigator.activity).runOnUiThread(new AppJobRunnable(navigator, 14));
                }
                return;
            }
            // A country code failure is only logged; neither shared flag is touched, so it never
            // holds up or releases the splash.
            default:
                Log.w("HttpRequestOK.class", "IOException try call." + "runGetCountryCode" + " " + exception.getMessage());
                Log.d("Utildata.class", "onGetCountryCodeFailure");
        }
    }


    /**
     * Every type except 0 follows the same order. It logs a non-2xx status, logs each header, and
     * then handles the body only when the code is exactly 200. Any other code, 2xx ones such as
     * 204 included, goes to the invalid-code branch, which closes the response.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.requestType) {
            // Every field is read before active is checked. A missing key, a non-boolean active, a
            // malformed url or an unreadable body all land in the catch, which ends the same way
            // as active being false.
            case 0:
                AppControllers stationRepository = this.controllers;
                try {
                    JSONObject redirect = new JSONObject(response.body().string());
                    boolean isActive = redirect.getBoolean("active");
                    String title = new String(redirect.getString("tittle").getBytes(StandardCharsets.UTF_8));
                    String message = new String(redirect.getString("message").getBytes(StandardCharsets.UTF_8));
                    // java.net.URL throws MalformedURLException for a value without a known
                    // protocol, such as "example", and the catch below then turns that into
                    // onRedirectDisabled.
                    URL url = new URL(redirect.getString("url"));
                    // Only when active is true is the g_2 built and filled from the three parsed
                    // values and passed to showRedirectDialog.
                    if (isActive) {
                        RedirectCallbacks redirectCallbacks = stationRepository.redirectCallbacks;
                        g_2 redirectInfo = new g_2(25);
                        redirectInfo.q = title;
                        redirectInfo.r = message;
                        redirectInfo.s_3 = url;
                        redirectCallbacks.showRedirectDialog(redirectInfo);
                    } else
                        stationRepository.redirectCallbacks.onRedirectDisabled();
                } catch (Exception ex) {
                    // Any parse or I/O error ends in onRedirectDisabled. As a result, every path
                    // of type 0 calls exactly one of the two redirectCallbacks methods.
                    stationRepository.redirectCallbacks.onRedirectDisabled();
                    Log.w("HttpRequestOK.class", "runGetRedirect." + "JSONException" + "." + "Exception" + ":" + ex.getMessage());
                }
                return;
            case 1:
                // The status, body handle and headers are read once, up front, because both the
                // error report and the 200 branch below use them.
                boolean isSuccessful = response.isSuccessful();
                ResponseBody responseBody = response.body();
                Headers headers = response.headers();
                int code = response.code();
                // The exception is thrown and caught on the spot only to produce a message for the
                // log and the report. Processing does not stop: with code 500 this logs it here,
                // and then the code != 200 branch below reports and closes as well.
                if (!isSuccessful) {
                    try {
                        throw new IOException("Unexpected code.runGetEmisoras" + response);
                    } catch (IOException ex) {
                        String message = ex.getMessage();
                        if (message != null) {
                            Log.w("HttpRequestOK.class", "IOException " + "Unexpected code.runGetEmisoras" + message);
                            UtilData.reportError("HttpRequestOK.class : IOException Unexpected code :." + "runGetEmisoras", "Exception-" + message + "Response - \n" + code + headers + responseBody);
                        } else {
                            Log.w("HttpRequestOK.class", "IOException " + "Unexpected code.runGetEmisoras" + ex);
                            UtilData.reportError("HttpRequestOK.class : IOException Unexpected code :." + "runGetEmisoras", "Exception-" + ex + "Response - \n" + code + headers + responseBody);
                        }
                    }
                }
                // Logs each response header at info level, whatever the status.
                for (int i = 0; i < headers.size(); i++) {
                    Log.i("HttpRequestOK.class", headers.name(i) + ": " + headers.value(i));
                }
                AppControllers stationRepository2 = this.controllers;
                // Only an exact 200 goes on to parse the body; 201 or 304 fall through to the
                // invalid-code handling.
                if (code == 200) {
                    DBController dbController = stationRepository2.stationsRequest.dbController;
                    String body = null;
                    try {
                        body = responseBody.string();
                    } catch (IOException ex) {
                        // The failure is logged with the response before onFailure runs, and
                        // onFailure for type 1 sets the stations flag and may post the navigator
                        // job. The return keeps the flag from being set a second time below.
                        DBController.logUpdateFailure(dbController, "DbController.onGetEmisorasResponse.IOException", ex, response);
                        // A body cut off on the way ends this request as a failed one.
                        onFailure(call, ex);
                        return;
                    }
                    // The date is taken from the body before the station list is parsed. A body
                    // whose station list fails to parse can still leave a date in
                    // dbController.lastUpdate, but that date is saved only if the list is written.
                    dbController.lastUpdate = UtilData.jsonToDate(body);
                    ArrayList<Station> jsonToStationList = new ArrayList<>();
                    // A server code other than 200, a JSONException, or any single malformed entry
                    // all give an empty list. Because getInt and getString throw on a missing key,
                    // one bad station discards every station already parsed.
                    if (body != null) {
                        try {
                            JSONObject json = new JSONObject(body);
                            int jsonCode = json.getInt("code");
                            if (jsonCode == 200) {
                                JSONArray data = json.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    int id = item.getInt("id");
                                    String nombre = new String(item.getString("nombre").getBytes(StandardCharsets.UTF_8));
                                    String url = new String(item.getString("url").getBytes(StandardCharsets.UTF_8));
                                    String imagen = new String(item.getString("imagen").getBytes(StandardCharsets.UTF_8));
                                    Station station = new Station(id, nombre, url, null, imagen);
                                    // The url2, url3, ciudad and frecuencia keys may be JSON null
                                    // and then become Java null. getString on a missing key would
                                    // still throw, because isNull is true only for a missing key
                                    // or a JSON null.
                                    station.setUrl2(item.isNull("url2") ? null : item.getString("url2"));
                                    station.setUrl3(item.isNull("url3") ? null : item.getString("url3"));
                                    station.setCiudad(item.isNull("ciudad") ? null : item.getString("ciudad"));
                                    station.setFrecuencia(item.isNull("frecuencia") ? null : item.getString("frecuencia"));
                                    // geoblocked must be present and numeric; otherwise getInt
                                    // throws, and the JSONException catch empties the list.
                                    station.setGeoblocked(item.getInt("geoblocked"));
                                    jsonToStationList.add(station);
                                }
                            } else {
                                Log.w("Utildata.class", "UtilData.jsonToStationList.Invalid code in json" + jsonCode);
                                UtilData.reportError("UtilData.jsonToStationList.Invalid code in json", Integer.toString(jsonCode));
                                jsonToStationList = new ArrayList<>();
                            }
                        } catch (JSONException ex) {
                            String message2 = ex.getMessage();
                            Log.w("Utildata.class", "UtilData.jsonToStationList." + "JSONException" + "." + "Exception" + ":" + message2 + "." + "Data" + ":" + body);
                            UtilData.reportError("UtilData.jsonToStationList." + "JSONException" + "." + "Exception" + ":", message2 + "." + "Data" + ":" + body);
                            jsonToStationList = new ArrayList<>();
                        }
                    } else {
                        jsonToStationList = new ArrayList<>();
                    }
                    // An empty list leaves the database untouched and completes the stations half
                    // as a failure, like a failed request.
                    if (!jsonToStationList.isEmpty()) {
                        // Replacing the stations and saving the update time happen in one
                        // transaction. If replaceStations returns false or either call throws,
                        // setTransactionSuccessful is skipped and endTransaction rolls both back.
                        SQLiteDatabase writableDatabase = dbController.getWritableDatabase();
                        writableDatabase.beginTransaction();
                        try {
                            if (dbController.replaceStations(jsonToStationList)) {
                                // The date is written with a fixed pattern and Locale.US so its
                                // digits and layout do not depend on the device locale, for
                                // example 2-digit hours from 00 to 23. A null lastUpdate makes
                                // format throw, and the catch turns that into a rollback.
                                dbController.saveLastUpdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(dbController.lastUpdate));
                                writableDatabase.setTransactionSuccessful();
                            }
                        } catch (Exception ex) {
                            Log.e("DBController.class", "Error al actualizar emisoras: " + ex.getMessage());
                        } finally {
                            // Runs on success and on failure alike, so the transaction opened
                            // above is always closed before the flags are touched.
                            writableDatabase.endTransaction();
                        }
                        // The flag is set even after a rollback. The splash continues through
                        // onDataLoaded whether or not the new stations were kept.
                        dbController.stationsPending = true;
                        if (dbController.favoritesPending) {
                            SplashNavigator navigator = dbController.dispatcher;
                            navigator.onDataLoaded();
                            return;
                        }
                        return;
                    }
                    // An empty list is logged here and then follows the same failure route as
                    // onFailure, with dataLoaded set to false and the job posted to the UI thread.
                    Log.w("DBController.class", "La lista de emisoras estaba vacía.");
                    dbController.stationsPending = true;
                    if (dbController.favoritesPending) {
                        SplashNavigator navigator = dbController.dispatcher;
                        ((SplashActivity) navigator.activity).dataLoaded = Boolean.FALSE;
                        ((SplashActivity) navigator.activity).runOnUiThread(new AppJobRunnable(navigator, 14));
                    }
                    return;
                }
                // Reached for any status other than 200, successful or not. The response is closed
                // because its body is never read on this path.
                Log.w("HttpRequestOK.class", "Invalid code in json.runGetEmisoras" + code);
                UtilData.reportError("HttpRequestOK.class." + "runGetEmisoras" + ": Invalid code in json", "Code in json - " + code + headers + responseBody);
                response.close();
                DBController dbController2 = stationRepository2.stationsRequest.dbController;
                dbController2.stationsPending = true;
                if (dbController2.favoritesPending) {
                    SplashNavigator navigator2 = dbController2.dispatcher;
                    ((SplashActivity) navigator2.activity).dataLoaded = Boolean.FALSE;
                    ((SplashActivity) navigator2.activity).runOnUiThread(new AppJobRunnable(navigator2, 14));
                    return;
                }
                return;
            case 2:
                // The top-station branch mirrors the station branch up to the body. It keeps its
                // own local names because all cases share one switch scope.
                boolean isSuccessful2 = response.isSuccessful();
                ResponseBody responseBody2 = response.body();
                Headers headers2 = response.headers();
                int code2 = response.code();
                if (!isSuccessful2) {
                    try {
                        throw new IOException("Unexpected code.runGetTopEmisoras" + response);
                    } catch (IOException ex) {
                        String message3 = ex.getMessage();
                        if (message3 != null) {
                            Log.w("HttpRequestOK.class", "IOException " + "Unexpected code.runGetEmisoras" + message3);
                            UtilData.reportError("HttpRequestOK.class : IOException Unexpected code :." + "runGetTopEmisoras", "Exception-" + message3 + "Response - \n" + code2 + headers2 + responseBody2);
                        } else {
                            Log.w("HttpRequestOK.class", "IOException " + "Unexpected code.runGetEmisoras" + ex);
                            UtilData.reportError("HttpRequestOK.class : IOException Unexpected code :." + "runGetTopEmisoras", "Exception-" + ex + "Response - \n" + code2 + headers2 + responseBody2);
                        }
                    }
                }
                for (int i = 0; i < headers2.size(); i++) {
                    Log.i("HttpRequestOK.class", headers2.name(i) + ": " + headers2.value(i));
                }
                AppControllers stationRepository3 = this.controllers;
                if (code2 == 200) {
                    SplashNavigator topStations = stationRepository3.topStations;
                    // The DBController is reached by casting topStations.activity, while
                    // topStations itself is kept for the owner used when the list is incomplete.
                    DBController dbController = (DBController) topStations.activity;
                    String body = null;
                    try {
                        body = responseBody2.string();
                    } catch (IOException ex) {
                        DBController.logUpdateFailure(dbController, "DbController.onGetTopEmisorasResponse.IOException", ex, response);
                        onFailure(call, ex);
                        return;
                    }
                    // The same fallbacks apply as for stations: a bad server code, a JSONException
                    // or a bad entry leave an empty list, which then fails the size check below.
                    ArrayList<StationFav> jsonToStationFavList = new ArrayList<>();
                    if (body != null) {
                        try {
                            JSONObject json = new JSONObject(body);
                            int jsonCode = json.getInt("code");
                            if (jsonCode == 200) {
                                JSONArray data = json.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    // Entries are keyed by idEmiFavorita rather than id, and
                                    // favorita must be an integer or the whole list is dropped.
                                    int id = item.getInt("idEmiFavorita");
                                    String nombre = new String(item.getString("nombre").getBytes(StandardCharsets.UTF_8));
                                    String url = new String(item.getString("url").getBytes(StandardCharsets.UTF_8));
                                    String imagen = new String(item.getString("imagen").getBytes(StandardCharsets.UTF_8));
                                    int favorita = item.getInt("favorita");
                                    StationFav stationFav = new StationFav(id, nombre, url, null, imagen, favorita);
                                    jsonToStationFavList.add(stationFav);
                                }
                            } else {
                                Log.w("Utildata.class", "UtilData.jsonToStationList.Invalid code in json" + jsonCode);
                                UtilData.reportError("UtilData.jsonToStationList.Invalid code in json", Integer.toString(jsonCode));
                                jsonToStationFavList = new ArrayList<>();
                            }
                        } catch (JSONException ex) {
                            String message4 = ex.getMessage();
                            Log.w("Utildata.class", "UtilData.jsonToStationFavList." + "JSONException" + "." + "Exception" + ":" + message4 + "." + "Data" + ":" + body);
                            UtilData.reportError("UtilData.jsonToStationFavList." + "JSONException" + "." + "Exception" + ":", message4 + "." + "Data" + ":" + body);
                            jsonToStationFavList = new ArrayList<>();
                        }
                    } else {
                        jsonToStationFavList = new ArrayList<>();
                    }
                    // Only a full list of 20 top stations replaces the stored one
                    if (jsonToStationFavList.size() == 20) {
                        SQLiteDatabase writableDatabase2 = dbController.getWritableDatabase();
                        writableDatabase2.beginTransaction();
                        try {
                            // Only a true result from replaceFavorites commits; a false or an
                            // exception rolls the transaction back, and the flag below is still
                            // set.
                            if (dbController.replaceFavorites(jsonToStationFavList)) {
                                writableDatabase2.setTransactionSuccessful();
                            }
                        } catch (Exception ex) {
                            Log.e("DBController.class", "Error al actualizar TopEmisoras: " + ex.getMessage());
                        } finally {
                            writableDatabase2.endTransaction();
                        }
                        // This half sets favoritesPending. When the stations half has already
                        // ended, this path hands off to onDataLoaded directly on the OkHttp
                        // callback thread.
                        dbController.favoritesPending = true;
                        if (dbController.stationsPending) {
                            SplashNavigator navigator = dbController.dispatcher;
                            navigator.onDataLoaded();
                            return;
                        }
                        return;
                    }
                    // A list of any size other than 20, an empty one included, leaves
                    // favoritesPending unset. The work is handed to clearFavorites on the owner of
                    // topStations, so the splash cannot finish through this path.
                    Log.w("DBController.class", "Lista incompleta de TopEmisoras o nula. Reintentando...");
                    ((AppControllers) topStations.owner).clearFavorites();
                    return;
                }
                // Any status other than 200 closes the response and then completes the top-station
                // half through the failure route.
                Log.w("HttpRequestOK.class", "Invalid code in json.runGetTopEmisoras" + code2);
                UtilData.reportError("HttpRequestOK.class." + "runGetTopEmisoras" + ": Invalid code in json", "Code in json - " + code2 + headers2 + responseBody2);
                response.close();
                DBController dbController4 = (DBController) stationRepository3.topStations.activity;
                dbController4.favoritesPending = true;
                if (dbController4.stationsPending) {
                    SplashNavigator navigator5 = dbController4.dispatcher;
                    ((SplashActivity) navigator5.activity).dataLoaded = Boolean.FALSE;
                    ((SplashActivity) navigator5.activity).runOnUiThread(new AppJobRunnable(navigator5, 14));
                    return;
                }
                return;
            // The last-update branch follows the same pattern of status, header and exact-200
            // checks as the two list branches.
            case 3:
                boolean isSuccessful3 = response.isSuccessful();
                ResponseBody responseBody3 = response.body();
                Headers headers3 = response.headers();
                int code3 = response.code();
                if (!isSuccessful3) {
                    try {
                        throw new IOException("Unexpected code.runGetLastUpdate" + response);
                    } catch (IOException ex) {
                        String message5 = ex.getMessage();
                        if (message5 != null) {
                            Log.w("HttpRequestOK.class", "IOException " + "Unexpected code.runGetLastUpdate" + message5);
                            UtilData.reportError("HttpRequestOK.class : IOException Unexpected code :." + "runGetTopEmisoras", "Exception-" + message5 + "Response - \n" + code3 + headers3 + responseBody3);
                        } else {
                            Log.w("HttpRequestOK.class", "IOException " + "Unexpected code.runGetLastUpdate" + ex);
                            UtilData.reportError("HttpRequestOK.class : IOException Unexpected code :." + "runGetTopEmisoras", "Exception-" + ex + "Response - \n" + code3 + headers3 + responseBody3);
                        }
                    }
                }
                for (int i = 0; i < headers3.size(); i++) {
                    Log.i("HttpRequestOK.class", headers3.name(i) + ": " + headers3.value(i));
                }
                AppControllers stationRepository4 = this.controllers;
                if (code3 == 200) {
                    // lastUpdate is a g_2 whose fields are cast on use: s_3 to the DBController, q
                    // to a Date for the comparison, and r to the AppControllers that owns the new
                    // call.
                    g_2 lastUpdate = stationRepository4.lastUpdate;
                    DBController dbController = (DBController) lastUpdate.s_3;
                    String body = null;
                    try {
                        body = responseBody3.string();
                    } catch (IOException ex) {
                        DBController.logUpdateFailure(dbController, "DbController.onLastUpdateReponse.IOException", ex, response);
                        onFailure(call, ex);
                        return;
                    }
                    // The parsed date is stored on the DBController whether or not it triggers a
                    // download. A type 1 response that follows overwrites it with the date from
                    // its own body.
                    Date jsonToDate = UtilData.jsonToDate(body);
                    dbController.lastUpdate = jsonToDate;
                    // Download the station list again only when the server reports a newer update
                    if (jsonToDate != null && (lastUpdate.q == null || jsonToDate.after((Date) lastUpdate.q))) {
                        // The station URL is assembled from four string resources: api_domain,
                        // api_version, a /pais/ segment, and api_pais. With domain D, version V
                        // and country C, the request goes to D/V/pais/C/emisoras.
                        AppControllers stationRepository5 = (AppControllers) lastUpdate.r;
                        Context context = stationRepository5.context;
                        StringBuilder urlBuilder = new StringBuilder();
                        urlBuilder.append(context.getResources().getString(StringRes.api_domain));
                        urlBuilder.append("/");
                        urlBuilder.append(context.getResources().getString(StringRes.api_version));
                        urlBuilder.append("/pais/");
                        urlBuilder.append(context.getResources().getString(StringRes.api_pais));
                        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        // Each download gets a new client with a 5000 ms connect timeout and a
                        // 10000 ms read timeout; a call that exceeds either reaches onFailure of
                        // the new callback as an IOException.
                        httpClientBuilder.connectTimeout(5000L, timeUnit);
                        httpClientBuilder.readTimeout(10000L, timeUnit);
                        OkHttpClient httpClient = httpClientBuilder.build();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(urlBuilder.toString().concat("/emisoras"));
                        requestBuilder.method("GET", null);
                        Request request = requestBuilder.build();
                        Log.d("HttpRequestOK.class", "MS connect " + httpClient.connectTimeoutMillis() + " Ms Read " + httpClient.readTimeoutMillis());
                        // The stations flag is left unset here on purpose: the type 1 callback
                        // enqueued now sets it when its own response or failure arrives, so the
                        // splash waits for the fresh list.
                        httpClient.newCall(AppControllers.prepare(request)).enqueue(new RadioRequestCallback(stationRepository5, 1));
                        return;
                    }
                    // When no download is needed, because the date is null or not newer, the
                    // stored stations count as current. The half ends successfully and goes
                    // through onDataLoaded.
                    dbController.stationsPending = true;
                    if (dbController.favoritesPending) {
                        SplashNavigator navigator = dbController.dispatcher;
                        navigator.onDataLoaded();
                        return;
                    }
                    return;
                }
                // A non-200 status leaves the stored stations as they are and ends the stations
                // half through the failure route, the same as a network error.
                Log.w("HttpRequestOK.class", "Invalid code in json.runGetLastUpdate" + code3);
                UtilData.reportError("HttpRequestOK.class." + "runGetLastUpdate" + " : Invalid code in json", "Code in json - " + code3 + headers3 + responseBody3);
                response.close();
                DBController dbController6 = (DBController) stationRepository4.lastUpdate.s_3;
                dbController6.stationsPending = true;
                if (dbController6.favoritesPending) {
                    SplashNavigator navigator7 = dbController6.dispatcher;
                    ((SplashActivity) navigator7.activity).dataLoaded = Boolean.FALSE;
                    ((SplashActivity) navigator7.activity).runOnUiThread(new AppJobRunnable(navigator7, 14));
                    return;
                }
                return;
            // Any requestType outside 0 to 3 is treated as the country code request.
            default:
                boolean isSuccessful4 = response.isSuccessful();
                ResponseBody responseBody4 = response.body();
                Headers headers4 = response.headers();
                int code4 = response.code();
                if (!isSuccessful4) {
                    try {
                        throw new IOException("Unexpected code.runGetCountryCode" + response);
                    } catch (IOException ex) {
                        String message6 = ex.getMessage();
                        if (message6 != null) {
                            Log.w("HttpRequestOK.class", "IOException " + "Unexpected code.runGetCountryCode" + message6);
                            UtilData.reportError("HttpRequestOK.class : IOException Unexpected code :." + "runGetCountryCode", "Exception-" + message6 + "Response - \n" + code4 + headers4 + responseBody4);
                        } else {
                            Log.w("HttpRequestOK.class", "IOException " + "Unexpected code.runGetCountryCode" + ex);
                            UtilData.reportError("HttpRequestOK.class : IOException Unexpected code :." + "runGetCountryCode", "Exception-" + ex + "Response - \n" + code4 + headers4 + responseBody4);
                        }
                    }
                }
                for (int i = 0; i < headers4.size(); i++) {
                    Log.i("HttpRequestOK.class", headers4.name(i) + ": " + headers4.value(i));
                }
                AppControllers stationRepository6 = this.controllers;
                if (code4 == 200) {
                    Context context = stationRepository6.countryRequest.context;
                    try {
                        // The body is read and parsed in one step. An IOException while reading is
                        // only logged, so the stored code keeps its previous value.
                        String countryCode = UtilData.jsonToCountryCode(context, responseBody4.string());
                        // The code is trimmed and lowercased before it is stored, so " ES " is
                        // saved as "es". toLowerCase here uses the default locale.
                        String lowerCase = countryCode.trim().toLowerCase();
                        // apply writes the preference in the background and does not report
                        // errors. Readers in the same process see the new value at once through
                        // the same SharedPreferences instance.
                        SharedPreferences.Editor editor = context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE).edit();
                        editor.putString("CountryCode", lowerCase);
                        editor.apply();
                        Log.d("Utildata.class", "El código de pais :" + lowerCase);
                        return;
                    } catch (IOException ex) {
                        String message7 = String.valueOf(ex.getMessage());
                        Log.e("Utildata.class", message7);
                        return;
                    }
                }
                // A non-200 status is only logged, reported and closed; the country code already
                // stored is left unchanged.
                Log.w("HttpRequestOK.class", "Invalid code in json.runGetCountryCode" + code4);
                UtilData.reportError("HttpRequestOK.class." + "runGetCountryCode" + ": Invalid code in json", "Code in json - " + code4 + headers4 + responseBody4);
                response.close();
                Log.d("Utildata.class", "onGetCountryCodeFailure");
                return;
        }
    }
}
