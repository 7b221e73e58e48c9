/*
 * One class serving several callback interfaces, where each entry point casts payload to the type
 * it needs. a writes subscription prices onto a SubscriptionActivity, and sendTransportRequest
 * posts a gzipped log batch for a CctBackend. execute runs one of four database jobs, and
 * onActivityResult updates a MainActivity's auto-play switch. Only execute reads kind; the other
 * entry points ignore it, so payload must match the type the called entry point casts to, or the
 * cast throws ClassCastException.
 */
package app.priveria.splash;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.common.DataBundle;
import app.mapping.ContextListReader;
import prefs.AppPreferences;
import app.transport.cct.CctBackend;
import app.transport.cct.HttpResponse;
import app.transport.context.TransportTarget;
import app.transport.metrics.DropReason;
import app.transport.metrics.HealthMetrics;
import app.transport.model.LogBatch;
import app.telemetry.model.LogResponse;
import app.transport.scheduling.MetricsUploader;
import app.transport.store.EventDatabase;
import app.transport.sync.GuardedAction;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.google.firebase.encoders.EncodingException;
import com.priveria.core.MainActivity;
import com.priveria.core.subscription.SubscriptionActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Shared callback: "kind" selects which role the payload object plays.
public final class MultiRoleCallback implements ActivityResultCallback, GuardedAction, m_2 {
    public final int kind;
    public final Object payload;

    public MultiRoleCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // com.android.billingclient.api.m_2
    public void a(g_2 billingResult, ArrayList productList) {
        SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.payload;
        int i = SubscriptionActivity.DEFAULT_STATE;
        // Nothing is updated unless billingResult.a is 0; any other value only logs
        // billingResult.b.
        if (billingResult.a == 0) {
            Log.d("SubscriptionActivity", "loadSubscriptionDetails: Detalles de productos recibidos.");
            Iterator it = productList.iterator();
            while (it.hasNext()) {
                l_2 product = (l_2) it.next();
                ArrayList offers = product.h;
                // A product with a null offer list is logged and skipped, and offers whose id
                // matches neither plan id are ignored further down.
                if (offers != null) {
                    Iterator it2 = offers.iterator();
                    while (it2.hasNext()) {
                        k_2 offer = (k_2) it2.next();
                        String planId = offer.a;
                        ArrayList phases = offer.c.a;
                        // Only the first pricing phase of each offer is used, and an offer with no
                        // phases is skipped.
                        if (!phases.isEmpty()) {
                            j_2 phase = (j_2) phases.get(0);
                            String formattedPrice = phase.a;
                            String billingPeriod = phase.d;
                            String currencyCode = phase.c;
                            long priceMicros = phase.b;
                            billingPeriod.getClass();
                            // Yearly cost derived from the first pricing phase.
                            double yearlyPrice = 0.0d;
                            // Example: P1M with priceMicros 4,990,000 gives 4.99 × 12 = 59.88, and
                            // P6M with 24,990,000 gives 24.99 × 2 = 49.98. Any other period keeps
                            // 0.0 and still produces a yearly label.
                            if (billingPeriod.equals("P1M")) {
                                yearlyPrice = (priceMicros / 1000000.0d) * 12.0d;
                            } else if (billingPeriod.equals("P6M")) {
                                yearlyPrice = (priceMicros / 1000000.0d) * 2.0d;
                            } else {
                                Log.w("SubscriptionActivity", "Período de facturación no manejado: ".concat(billingPeriod));
                            }
                            // The amount uses the device's default locale for formatting but the
                            // phase's own currency code, so the symbol follows the product while
                            // separators follow the device.
                            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.getDefault());
                            currencyInstance.setCurrency(Currency.getInstance(currencyCode));
                            String yearlyText = "(" + currencyInstance.format(yearlyPrice) + "/año)";
                            if (subscriptionActivity.plans.monthlyPlanId.equals(planId)) {
                                TextView textView = (TextView) subscriptionActivity.findViewById(IdRes.price_text_monthly);
                                // A null price shows as empty text, but the raw value, null
                                // included, is what gets stored in plans.monthlyPrice.
                                String priceText = formattedPrice;
                                if (priceText == null) {
                                    priceText = "";
                                }
                                textView.setText(priceText);
                                ((TextView) subscriptionActivity.findViewById(IdRes.subs_monthly_annual_price)).setText(yearlyText);
                                subscriptionActivity.plans.monthlyPrice = formattedPrice;
                                Log.d("SubscriptionActivity", "Precio mensual actualizado: " + formattedPrice + " " + yearlyText);
                            } else if (subscriptionActivity.plans.halfYearPlanId.equals(planId)) {
                                TextView textView2 = (TextView) subscriptionActivity.findViewById(IdRes.price_text_half_year);
                                String priceText = formattedPrice;
                                if (priceText == null) {
                                    priceText = "";
                                }
                                textView2.setText(priceText);
                                ((TextView) subscriptionActivity.findViewById(IdRes.subs_half_year_annual_price)).setText(yearlyText);
                                subscriptionActivity.plans.halfYearPrice = formattedPrice;
                                Log.d("SubscriptionActivity", "Precio semestral actualizado: " + formattedPrice + " " + yearlyText);
                            }
                        }
                    }
                } else {
                    Log.e("SubscriptionActivity", "El producto no tiene detalles de suscripción.");
                }
            }
        } else {
            Log.e("SubscriptionActivity", "Error al obtener detalles de suscripción: " + billingResult.b);
        }
    }

    /**
     * Posts one gzipped JSON log batch and turns the outcome into an HttpResponse. Connection
     * failures become status 500, and encoding or write failures become 400. Redirects carry the
     * Location URL, 200 carries the server's next wait in millis, and any other status carries
     * only its code with a wait of 0. Exceptions raised after the body is written, such as from
     * getResponseCode, propagate as IOException.
     */
    public HttpResponse sendTransportRequest(com.google.android.play.core.appupdate.g_2 request) throws IOException {
        CctBackend backend = (CctBackend) this.payload;
        URL url = (URL) request.q;
        String tag = com.bumptech.glide.e.o("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30,000 ms, while the read timeout comes from
        // backend.readTimeout.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Automatic redirect following is off, so 301, 302 and 307 reach the switch below and are
        // handed back to the caller.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.s_3;
        // The key header is added only when request.s_3 is non-null.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                // The gzip stream is closed before the connection's output stream on both the
                // success and failure paths, so the compressed body is finished before the request
                // body ends. A close failure during an error is attached as suppressed.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    backend.dataEncoder.encode((LogBatch) request.r, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                } catch (Throwable th) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gZIPOutputStream.close();
            } catch (Throwable th3) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                }
                throw th3;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException ex) {
            com.bumptech.glide.e.g("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
            return new HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException ex) {
            com.bumptech.glide.e.g("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
            return new HttpResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = com.bumptech.glide.e.o("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        com.bumptech.glide.e.f("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        com.bumptech.glide.e.f("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        switch (responseCode) {
            case 301:
            case 302:
            case 307:
                // Redirects hand back the new location to retry against.
                return new HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
            case 200: {
                InputStream inputStream = httpURLConnection.getInputStream();
                HttpResponse response;
                try {
                    // The body is unzipped only when the response's Content-Encoding is exactly
                    // gzip; otherwise the raw stream is parsed.
                    InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                    try {
                        // Only nextRequestWaitMillis is kept from the parsed LogResponse.
                        response = new HttpResponse(responseCode, null, LogResponse.parse(new BufferedReader(new InputStreamReader(bodyStream))).nextRequestWaitMillis);
                    } catch (Throwable th) {
                        if (bodyStream != null) {
                            try {
                                bodyStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    if (bodyStream != null) {
                        bodyStream.close();
                    }
                } catch (Throwable th3) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                    }
                    throw th3;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                return response;
            }
            default:
                return new HttpResponse(responseCode, null, 0L);
        }
    }

    @Override // app.transport.sync.GuardedAction
    public Object execute() {
        // Each case wraps its database work in one transaction and marks it successful only after
        // every statement has run, so an exception rolls the whole case back. Kind 2 and the
        // default return null, kind 3 returns a HealthMetrics and kind 4 returns a boxed count.
        Object obj = this.payload;
        switch (this.kind) {
            case 2: {
                // Kind 2: payload is a MetricsUploader whose eventStore is an EventDatabase.
                EventDatabase eventDatabase = (EventDatabase) ((MetricsUploader) obj).eventStore;
                SQLiteDatabase database = eventDatabase.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the dropped-event counts and stamping last_metrics_upload_ms with
                    // the clock's current time happen together or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventDatabase.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            case 3: {
                EventDatabase eventDatabase = (EventDatabase) obj;
                eventDatabase.getClass();
                // Kind 3 starts from a DataBundle with an empty list in second, and the cursor
                // reader built below receives this bundle, the map and the database.
                DataBundle bundle = new DataBundle();
                bundle.first = null;
                bundle.second = new ArrayList<>();
                bundle.third = null;
                bundle.fourth = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = eventDatabase.getDatabase();
                database.beginTransaction();
                HealthMetrics metrics;
                try {
                    // The whole log_event_dropped table is read, and the reader's result is
                    // returned as the HealthMetrics.
                    metrics = (HealthMetrics) EventDatabase.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new androidx.media3.exoplayer.hls.b_2(eventDatabase, map, bundle, 15));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 4: {
                EventDatabase eventDatabase = (EventDatabase) obj;
                // Example: with the clock at 1,000,000 ms and cleanupAgeMillis at 600,000, cutoff
                // is 400,000, and events stamped before 400,000 count as too old.
                long cutoff = eventDatabase.clock.getTime() - eventDatabase.config.cleanupAgeMillis;
                SQLiteDatabase database = eventDatabase.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Old events are counted per transport_name and recorded as MESSAGE_TOO_OLD
                    // before the delete, inside the same transaction and with the same condition,
                    // so the recorded counts match the rows removed below.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            eventDatabase.recordDroppedEvent(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Returns the number of deleted rows, which is 0 when nothing is older than
                    // the cutoff.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            default: {
                // Default: payload is a DataBundle holding the EventDatabase in second and the
                // scheduler in third.
                DataBundle bundle = (DataBundle) obj;
                SQLiteDatabase database = ((EventDatabase) bundle.second).getDatabase();
                database.beginTransaction();
                List list;
                try {
                    // Reads each transport context that has at least one stored event, once per
                    // context because of distinct.
                    list = (List) EventDatabase.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ContextListReader());
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs only after the transaction has ended, so it is not part of it
                // and a scheduling failure cannot roll back the read.
                for (TransportTarget target : (List<TransportTarget>) list) {
                    ((app.transport.scheduling.WorkScheduler) bundle.third).schedule(target, 1, false);
                }
                return null;
            }
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) this.payload;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = MainActivity.NO_FLAGS;
        // -1 is Activity.RESULT_OK; a successful result turns the auto-play switch on with its
        // listener still attached.
        if (activityResult.getResultCode() == -1) {
            Log.d("MainActivity.class", "Subscription enabled, SetCheked true to switch");
            mainActivity.autoPlaySwitch.setChecked(true);
            return;
        }
        AppPreferences appPreferences = mainActivity.preferences;
        Context applicationContext = mainActivity.getApplicationContext();
        appPreferences.getClass();
        // On any other result, the switch keeps its state when the user is already subscribed.
        if (AppPreferences.isSubscribed(applicationContext)) {
            return;
        }
        // The listener is removed before unchecking so the change does not trigger it, and a new
        // AutoPlayCheckListener is attached afterwards.
        mainActivity.autoPlaySwitch.setOnCheckedChangeListener(null);
        mainActivity.autoPlaySwitch.setChecked(false);
        mainActivity.autoPlaySwitch.setOnCheckedChangeListener(new AutoPlayCheckListener(mainActivity));
    }
}
