/*
 * Static helpers shared across the app: URL-safe Base64 decoding to UTF-8 text, reading the
 * installed version name and locale, measuring the bottom system bar inset, and turning two JSON
 * service replies into a date and a country code. Both JSON readers fall back to a default or null
 * on bad input and report each failure through reportError, which logs it and records it as a
 * non-fatal Crashlytics exception.
 */
package app.showcase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.priveria.splash.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UtilData {

    public static String decodeBase64(String data) {
        // URL_SAFE expects '-' and '_' in place of '+' and '/'; malformed input makes
        // Base64.decode throw IllegalArgumentException rather than return.
        byte[] valueDecoded = Base64.decode(data, Base64.URL_SAFE);
        return new String(valueDecoded, StandardCharsets.UTF_8);
    }

    public static String getAppVersionName(Context context) {
        // Stays empty when the context or package manager is null or the app's own package cannot
        // be found.
        String versionName = "";
        try {
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                    if (info != null) versionName = info.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utildata.class", "Unable to get application version name" );
        }
        return versionName;
    }


    /**
     * Maps a reply to a date: null input yields the fixed sentinel date, code 200 yields
     * last_update parsed in local time, any other code is reported and yields the sentinel, while
     * unparseable JSON, a missing field or a bad last_update yields null.
     */
    public static Date jsonToDate(String inputData){
        // Stays the current time only if parsing the sentinel string itself fails.
        Date dateResp = new Date();
        int validCode = 200;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if(inputData != null){
            try {
                JSONObject obj = new JSONObject(inputData);
                // getInt throws JSONException if code is missing or not numeric, which lands in
                // the catch below and returns null.
                int code = obj.getInt("code");
                if (code == validCode){
                    String data = obj.getString("last_update");
                    String date = new String(data.getBytes(StandardCharsets.UTF_8));
                    try {
                        // parse reads from the start of the text and ignores anything left after
                        // the seconds field.
                        dateResp = simpleDateFormat.parse(date);
                        Log.i("Utildata.class", "jsonToDate-" + dateResp);
                        return dateResp;
                    }catch (ParseException e) {
                        Log.e("Utildata.class", "UtilData.jsonToDate.ParseException" +  e.getMessage());
                        return null;
                    }
                } else {
                    // For example a code of 404 is logged, reported with data "404", and the
                    // sentinel date is returned.
                    Log.w("Utildata.class", "UtilData.jsonToDate.Invalid code in json" + code);
                    reportError("UtilData.jsonToDate.Invalid code in json", Integer.toString(code));
                    try {
                        dateResp = simpleDateFormat.parse("1900-01-01 00:00:00");
                        Log.i("Utildata.class", "jsonToDate-" + dateResp);
                    }catch (ParseException e) {
                        Log.e("Utildata.class", "UtilData.jsonToDate.ParseException" +  e.getMessage());
                    }
                }
            } catch (JSONException e) {
                String err = e.getMessage();
                Log.w("Utildata.class", "UtilData.jsonToDate.JSONException.Exception:" + err + ".Data:" + inputData);
                reportError("UtilData.jsonToDate.JSONException.Exception:", err + ".Data:" + inputData);
                return null;
            }
        }else{
            try {
                dateResp = simpleDateFormat.parse("1900-01-01 00:00:00");
                Log.i("Utildata.class", "jsonToDate-" + dateResp);
            }catch (ParseException e) {
                Log.e("Utildata.class", "UtilData.jsonToDate.ParseException" +  e.getMessage());
            }
        }

        return dateResp;
    }

    public static Locale getLocale(Context context) {
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the user's top
        // choice; older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else{
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * The height of the system bars at the bottom of the window that holds view (a vendor's
     * navigation bar, for instance); 0 while the view is not attached.
     */
    public static int getVendorPadding(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets != null ? insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom : 0;
    }

    /**
     * Returns countryCode when status contains "success"; otherwise, or when the JSON cannot be
     * parsed or lacks a field, it reports the problem and returns the api_pais string resource.
     */
    public static String jsonToCountryCode(Context context, String inputData){
        String cc;
        try {
            JSONObject obj = new JSONObject(inputData);
            String status =  obj.getString("status");
            if (status.contains("success")) {
                cc = obj.getString("countryCode");
            }else{

                Log.w("Utildata.class", "UtilData.jsonToCountryCode.Invalid code in json" + status);
                reportError("UtilData.jsonToCountryCode.Invalid code in json", status);
                cc = context.getResources().getString(StringRes.api_pais);
            }
        } catch (JSONException e) {
            String err = e.getMessage();
            Log.w("Utildata.class", "UtilData.jsonToCountryCode.JSONException.Exception:" + err + ".Data:" + inputData);
            reportError("UtilData.jsonToCountryCode.JSONException.Exception:", err + ".Data:" + inputData);
            cc = context.getResources().getString(StringRes.api_pais);
        }
        return cc;
    }

    public static void reportError( String title, String data) {
        Log.e("Utildata.class", "Sending error to Crashlytics Non Fata".concat(title));
        // The Throwable is created only to carry the message, so its stack trace starts in this
        // method; recording it does not crash the app.
        Throwable throwable = new Throwable(title + "-" + data);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
