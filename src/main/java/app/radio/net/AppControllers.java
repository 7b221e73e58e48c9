package app.radio.net;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.g_2;
import com.google.android.play.core.appupdate.h_2;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.db.DBController;
import app.priveria.splash.RedirectCallbacks;
import app.priveria.splash.StringRes;
import navigation.SplashNavigator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The client side of the radio API: builds the requests and hands each answer to a
 * RadioRequestCallback of the matching type (0 redirect, 1 stations, 2 top stations, 3 last
 * update, 4 country). The listen, like, feedback and error calls only log their answer.
 */
public final class AppControllers {
    /**
     * Each new AppControllers overwrites this field, so it always holds the most recently built
     * instance.
     */
    public static AppControllers instance;

    // Connect and read are capped at 5 and 10 seconds, as for the splash's own requests.
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .build();

    public final Context context;
    // Told whether the server's redirect notice is active.
    public RedirectCallbacks redirectCallbacks;
    // The country lookup's holder; its context receives the country code.
    public h_2 countryRequest;
    // The database the station list goes to.
    public final StationsRequest stationsRequest = new StationsRequest();
    // The top-stations request: activity the database, owner these controllers.
    public SplashNavigator topStations;
    // The last-update check: q the stored date, r these controllers, s_3 the database.
    public g_2 lastUpdate;

    public AppControllers(Context context) {
        this.context = context;
        // The static instance is set on every construction, so a second instance replaces the
        // first.
        instance = this;
    }

    public static final class StationsRequest {
        public DBController dbController;
    }

    /**
     * D/V/pais/P/path, from the api_domain, api_version and api_pais strings.
     */
    private String countryUrl(String path) {
        return context.getResources().getString(StringRes.api_domain) + "/"
                + context.getResources().getString(StringRes.api_version) + "/pais/"
                + context.getResources().getString(StringRes.api_pais) + "/" + path;
    }

    private void get(String url, int requestType) {
        Request request = new Request.Builder().url(url).get().build();
        // The answer arrives later on an OkHttp thread, and requestType tells RadioRequestCallback
        // which handler to use.
        client.newCall(prepare(request)).enqueue(new RadioRequestCallback(this, requestType));
    }

    /**
     * Asks for the redirect notice; redirectCallbacks gets the answer.
     */
    public void start() {
        get(countryUrl("redirect"), 0);
    }

    /**
     * Asks for the server's last update date; a date newer than the stored one downloads the
     * station list into the database.
     */
    public void requestLastUpdate(DBController dbController, Date storedDate) {
        // These fields are filled before the request is enqueued, so the callback finds them set
        // when the answer comes.
        stationsRequest.dbController = dbController;
        lastUpdate = new g_2(3);
        lastUpdate.q = storedDate;
        lastUpdate.r = this;
        lastUpdate.s_3 = dbController;
        get(countryUrl("last_update"), 3);
    }

    /**
     * Asks for the top 20 stations, stored in the database when all twenty arrive.
     */
    public void requestTopStations(DBController dbController) {
        // This is set before the request goes out so the answer finds its holder. A second call
        // replaces the first call's holder.
        topStations = new SplashNavigator(2, dbController, this);
        get(countryUrl("top_emisoras"), 2);
    }

    /**
     * An incomplete top list came: the stored one is dropped and the list is asked for again.
     */
    public void clearFavorites() {
        // This must run after requestTopStations. Until then topStations is null.
        DBController dbController = (DBController) topStations.activity;
        dbController.clearFavorites();
        requestTopStations(dbController);
    }

    public static Request prepare(Request request) {
        // The full URL is logged, query string included.
        Log.d("HttpRequestOK.class", request.method() + " " + request.url());
        return request;
    }

    public static void sendListenRequest(String url) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(prepare(request)).enqueue(new LoggedCallback(url));
    }

    public static void post(FormBody formBody, String url) {
        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(prepare(request)).enqueue(new LoggedCallback(url));
    }

    private static final class LoggedCallback implements Callback {
        private final String url;

        LoggedCallback(String url) {
            this.url = url;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // A failed call is only logged and never retried.
            Log.w("HttpRequestOK.class", "IOException " + url + " " + e.getMessage());
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            Log.d("HttpRequestOK.class", url + " " + response.code());
            // The body is never read. Closing the response releases its connection back to the
            // client.
            response.close();
        }
    }
}
