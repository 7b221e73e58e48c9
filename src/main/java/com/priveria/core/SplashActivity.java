/*
 * A launch screen that holds the user until several startup signals line up, then opens
 * MainActivity once. onCreate starts background steps, a Play update check, billing, remote-config
 * setup, ad test-device setup and, when a network is connected, a country lookup plus a database
 * load. showInterstitialIfPossible reads the Boolean fields as gates and, depending on
 * subscription and ad state, either navigates or starts a single 10-second timer. It runs on every
 * onPostResume, which also fetches remote config until configFetched is set, while onResume
 * re-queries the update state. The navigationStarted flag keeps navigation to one time, and
 * onPause and onDestroy cancel any pending timer.
 */
package com.priveria.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.IntentSanitizer;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.zzbmg;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.c_2;
import com.google.android.play.core.appupdate.f;
import com.google.android.play.core.appupdate.i_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import prefs.AppPreferences;

import navigation.SplashNavigator;

import async.ResultHolder;

import app.db.DBController;
import app.radio.net.AppControllers;
import app.radio.net.RadioRequestCallback;
import app.priveria.splash.ConsentUpdateListener;
import app.priveria.splash.BackgroundTask;
import app.priveria.splash.DrawableRes;
import app.priveria.splash.IdRes;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.SplashStepRunnable;
import app.priveria.splash.SplashTimerTask;
import app.priveria.splash.XmlRes;
import app.priveria.splash.RedirectCallbacks;
import app.priveria.splash.SanitizerPenaltyLogger;
import app.priveria.splash.ConsentOrStreamRunnable;
import app.priveria.splash.AppJobRunnable;

import billing.BillingManager;

import app.analytics.CallbackBridge;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    public static final int DEFAULT_STATE = 0;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Obtained in onCreate from the shared update component; checkForUpdate and onResume cast it
     * to f to request the update state.
     */
    public b_2 appUpdateManager;

    /**
     * Registered in onCreate and used by startUpdateFlow; onDestroy nulls it, so later
     * startUpdateFlow calls do nothing.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    // Has the adLoaded callback been received from the Google Mobile Ads SDK.
    public Boolean adLoaded = false;

    // Has data-loading done.
    public Boolean dataLoaded = false;

    /**
     * Required by every branch of showInterstitialIfPossible, together with dataLoaded,
     * gdprAccepted and a false updateFlowRequired.
     */
    public Boolean redirectLoaded = false;

    // Has GDPR consent status updated.
    public Boolean gdprAccepted = false;

    /**
     * When true, the third branch of showInterstitialIfPossible navigates without waiting for an
     * ad.
     */
    public Boolean adFailedToLoad = false;

    public Long loadTimeoutMillis;

    /**
     * A non-null value with adLoaded true lets the second branch navigate; null sends the fourth
     * branch to wait on the timer.
     */
    public zzbmg interstitialAd;

    public ArrayList pendingTasks = new ArrayList<>();

    public ArrayList pendingRequests = new ArrayList<>();

    public zzj consentInformation;

    /**
     * Queried on every showInterstitialIfPossible call, so isSubscribed is overwritten each time
     * rather than cached.
     */
    public final AppPreferences billingHelper = new AppPreferences(23);

    /**
     * Assigned in onCreate after the task-root check; the subscribed branch clears its adsEnabled
     * flag before navigating.
     */
    public App app;

    public TextView statusText;

    public Button actionButton;

    public ProgressBar progressBar;

    /**
     * getAndSet in initializeMobileAdsSdk lets only the first caller start the init thread, even
     * across threads.
     */
    public final AtomicBoolean mobileAdsInitialized = new AtomicBoolean(false);

    public FirebaseRemoteConfig remoteConfig;

    /**
     * While false, each onPostResume issues another fetchAndActivate.
     */
    public Boolean configFetched = false;

    public Long startTimeMillis;

    /**
     * When true, no branch of showInterstitialIfPossible navigates or starts the timer.
     */
    public Boolean updateFlowRequired = false;

    /**
     * Non-null only while a SplashTimerTask is scheduled; cancelTimer resets it so startTimer can
     * schedule again.
     */
    public Timer timer;
    /**
     * compareAndSet on this flag lets only one of the navigating branches reach startMainActivity.
     */
    public final AtomicBoolean navigationStarted = new AtomicBoolean(false);

    public boolean isSubscribed = false;

    /**
     * cancel stops the timer thread and drops its scheduled task, purge clears cancelled entries,
     * and nulling the field re-arms startTimer; with the null check, repeated calls are harmless.
     */
    public final void cancelTimer() {
        Log.d(TAG, "cancelTimer() called");
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public final void startTimer() {
        Log.d(TAG, "startTimer() called");
        // Calls are idempotent while a timer is pending; after cancelTimer clears the field, a
        // new call starts a fresh 10-second wait.
        if (timer == null) {
            timer = new Timer();
            // One run of SplashTimerTask after 10000 ms, not a repeating schedule.
            timer.schedule(new SplashTimerTask(this), 10000);
        }
    }

    public final void checkForUpdate() {
        // Ask Play for the current update state and hand it to the launch-time listener.
        Task<com.google.android.play.core.appupdate.a> appUpdateInfoTask = ((f) appUpdateManager).a();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ConsentUpdateListener(this, 3));
    }

    /**
     * Branches are tested in order and the first match wins; all require dataLoaded, gdprAccepted,
     * redirectLoaded and no pending update. Example: unsubscribed, adLoaded false, adFailedToLoad
     * false, interstitialAd null selects the fourth branch, which posts step 3 and starts the
     * timer.
     */
    public final void showInterstitialIfPossible() {
        isSubscribed = billingHelper.isUserSubscribed(this);
        Log.d(TAG, "IsUserSubscribed: " + isSubscribed + " showInterstitialIfPossible values: Adloaded-" + adLoaded + "; adFailedToLoad-" + adFailedToLoad + "; dataLoaded-" + dataLoaded + "; gdprAccepted-" + gdprAccepted + "; startUpdateFlow-" + updateFlowRequired + "; redirectLoaded-" + redirectLoaded);
        // Subscribed users go on without any ad state being checked.
        if (isSubscribed && dataLoaded && gdprAccepted && !updateFlowRequired && redirectLoaded) {

            // Only the caller that flips false to true navigates; the timer is cancelled first so
            // its task never runs after navigation starts.
            if (navigationStarted.compareAndSet(false /* existing value */, true /* new value */)) {
                cancelTimer();
                app.adsEnabled = false;
                startMainActivity();
            }
        } else if ((adLoaded && interstitialAd != null) && dataLoaded && gdprAccepted && !updateFlowRequired && redirectLoaded) {
            if (navigationStarted.compareAndSet(false /* existing value */, true /* new value */)) {
                cancelTimer();
                startMainActivity();
            }
        } else if (gdprAccepted && redirectLoaded && dataLoaded && adFailedToLoad && !updateFlowRequired) {
            if (navigationStarted.compareAndSet(false /* existing value */, true /* new value */)) {
                cancelTimer();
                startMainActivity();
            }
        } else if (gdprAccepted && redirectLoaded && dataLoaded && !updateFlowRequired && !(interstitialAd != null)) {
            if (!isSubscribed) {
                runOnUiThread(new SplashStepRunnable(this, 3 /* stepNumber */));
            }
            // startTimer schedules only when no timer exists, so repeated calls here do not
            // restart the 10-second wait.
            startTimer();
        } else if (gdprAccepted && redirectLoaded && dataLoaded && !updateFlowRequired) {
            startTimer();
        }
    }

    /**
     * Starts the Mobile Ads SDK initialization once, on a background thread.
     */
    public final void initializeMobileAdsSdk() {
        Log.i(TAG, "initializeMobileAdsSdk called, Ms Time=" + (System.currentTimeMillis() - startTimeMillis));
        // getAndSet returns the previous value, so a second call sees true and returns.
        if (mobileAdsInitialized.getAndSet(true)) {
            return;
        }
        // Step 4 runs on its own thread, off the main thread.
        new Thread(new SplashStepRunnable(this, 4 /* stepNumber */)).start();
    }

    /**
     * Used when no connected network is found in onCreate: the progress bar is replaced by the
     * status text and the retry button.
     */
    public final void showSplashContent() {
        progressBar.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * finish removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    public final void startMainActivity() {
        Log.d(TAG, "startMainActivity() called");
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        SplashActivity.this.startActivity(intent);
        finish();
    }

    /**
     * Re-evaluates the gates each time the activity returns to the foreground, for example after
     * the update flow closes.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        Log.d(TAG, "onPostResume called");
        showInterstitialIfPossible();
        if (!configFetched) {
            Task<Boolean> fetchTask = remoteConfig.fetchAndActivate();
            // The listener is bound to this activity, so the Tasks API removes it when the
            // activity stops; the 3600-second minimum fetch interval set in onCreate applies.
            fetchTask.addOnCompleteListener(this, new RedirectCallbacks(this));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i(TAG, "onResume called");
        if (!updateFlowRequired) {
            Log.i(TAG, "startupdateFlow:false-Interstitial can show");
        }
        // Each resume asks again for update state, with listener variant 2 rather than the variant
        // 3 used by checkForUpdate.
        Task<com.google.android.play.core.appupdate.a> appUpdateInfoTask = ((f) appUpdateManager).a();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ConsentUpdateListener(this, 2));
    }

    /**
     * Launches the update flow through intentSenderLauncher, whose result goes to the
     * RedirectCallbacks registered in onCreate.
     */
    public final void startUpdateFlow(com.google.android.play.core.appupdate.a appUpdateInfo) {
        ActivityResultLauncher<IntentSenderRequest> launcher = intentSenderLauncher;
        if (launcher != null) {
            // Both update options are always set, so this check never fails.
            byte optionFlags = (byte) ((byte) (0 | 1) | 2);
            if (optionFlags != 3) {
                StringBuilder sb2 = new StringBuilder();
                if ((optionFlags & 1) == 0) {
                    sb2.append(" appUpdateType");
                }
                if ((optionFlags & 2) == 0) {
                    sb2.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb2.toString()));
            }

            if (appUpdateInfo != null) {
                PendingIntent pendingIntent = appUpdateInfo.b;
                // Setting c to true before launching makes a second call with the same info object
                // skip the launch.
                if (pendingIntent != null && !appUpdateInfo.c) {
                    appUpdateInfo.c = true;
                    launcher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "Oncreate executing");
        startTimeMillis = System.currentTimeMillis();

        // When launched from the home screen into a task that already has activities, finishing
        // here avoids stacking a second splash on top.
        if (!isTaskRoot()) {

            final Intent intent = getIntent();

            final String intentAction = intent.getAction();

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                Log.w(TAG, "Splash Activity is not the root.  Finishing Splash Activity instead of launching.");
                finish();
                return;
            }
        }

        app = (App) getApplication();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ResultHolder resultHolder = new ResultHolder();
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        // Both tasks share one single-thread executor, so step 5 starts only after
        // ConsentOrStreamRunnable returns; the handler posts results to the main looper.
        executor.execute(new ConsentOrStreamRunnable(this, handler, resultHolder, 13));
        executor.execute(new SplashStepRunnable(this, 5));
        Executor executor1 = Executors.newSingleThreadExecutor();
        // Step 0 uses a separate executor and so runs in parallel with the two tasks above.
        executor1.execute(new SplashStepRunnable(this, 0));

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it sits in onCreate.
        intentSenderLauncher =
                registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new RedirectCallbacks(this));

        // The layout must be set before the findViewById calls below.
        setContentView(LayoutRes.splash_screen);

        ImageView head = findViewById(IdRes.SplashImage);

        Glide.with(this)
                .load(DrawableRes.ic_drawer)
                .into(head);

        // Build (or reuse) the shared Play update component and take its update manager.
        i_2 updateComponent;
        // Locking on c_2.class builds the shared static instance once across threads; the
        // application context is preferred, with this activity as fallback.
        synchronized (c_2.class) {
            if (c_2.a == null) {
                Context applicationContext = getApplicationContext();
                c_2.a = new i_2(new com.google.android.play.core.appupdate.h_2(
                        applicationContext == null ? this : applicationContext, 0));
            }
            updateComponent = c_2.a;
        }
        // checkForUpdate reads appUpdateManager, so this assignment must come first.
        appUpdateManager = (b_2) updateComponent.p.zza();
        checkForUpdate();

        BillingManager billingManager = app.billingManager;
        // A not-yet-ready client starts a connection with a BackgroundTask callback; a ready one
        // queries subscriptions at once; a null manager skips billing.
        if (billingManager != null && !billingManager.ready) {
            BackgroundTask onBillingReady = new BackgroundTask(app, 1);
            billingManager.billingClient.startConnection(new CallbackBridge(billingManager, onBillingReady, false));
        } else if (billingManager != null) {
            billingManager.queryActiveSubscriptions();
        }

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults and settings are applied asynchronously; the fetch itself waits until
        // onPostResume.
        remoteConfig.setDefaultsAsync(XmlRes.remote_config_defaults);
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        remoteConfig.setConfigSettingsAsync(settings);

        List<String> testDeviceIds = Arrays.asList(
                "8DE181D040F14AB39488AAE949FFAC85",
                "88E9148472EECCB39E54E1E9B7A264F4",
                "2007e34aca8416b92f894e4c7ce4c034",
                "A6B522E7755318FAFF62E9290D7D495C",
                "324BBF0B0633595CEFAC8CC5F9639BA6",

                "499A5BAD14B469779B42390118D12AC2",
                "AEC99B5C738F7F82C37DDC59469958B1",
                "E9E2A91D1FBC8B6F62FA1833EDC19DBA",
                "111DA6DCF1FE1ABC5F55EB39F74144A8",
                "6E7EA678747480F0493F45D11D0BC2F5",

                "3EB571544651A23D84B2E495DD667987");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        // Ad requests from the listed device IDs are served as test ads; this is set before the
        // Mobile Ads SDK is initialized.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Keeps only the MAIN action and LAUNCHER category from the launching intent for any
        // component; dropped parts are reported to SanitizerPenaltyLogger instead of throwing.
        Intent intent = new IntentSanitizer.Builder()
                .allowAnyComponent()
                .allowAction(Intent.ACTION_MAIN)
                .allowCategory(Intent.CATEGORY_LAUNCHER)
                .build()
                .sanitize(SplashActivity.this.getIntent(), new SanitizerPenaltyLogger(2));

        statusText = findViewById(IdRes.SplashTextView);
        actionButton = findViewById(IdRes.SplashButton);
        progressBar = findViewById(IdRes.SplashProgress);

        // The button made visible by showSplashContent relaunches with the sanitized intent and
        // closes this instance.
        actionButton.setOnClickListener(v -> {

            startActivity(intent);
            finish();
        });

        AppControllers redirectController = new AppControllers(this);

        redirectController.redirectCallbacks = new RedirectCallbacks(this);
        try {

            // Failures are only logged so that onCreate still reaches the network check.
            redirectController.start();
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // The first connected network triggers the country lookup and database load; if there
            // is none, or no ConnectivityManager, showSplashContent runs.
            for (NetworkInfo ni : cm.getAllNetworkInfo()) {
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    // Look up the country code, then load the database content.
                    Context applicationContext = getApplicationContext();
                    AppControllers countryCodeHelper = new AppControllers(applicationContext);
                    AppPreferences preferences = new AppPreferences(23);
                    // Connection attempts give up after 5000 ms and reads after 10000 ms.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                            .readTimeout(10000L, TimeUnit.MILLISECONDS)
                            .build();
                    Request request = new Request.Builder()
                            .url(getString(R.string.country_url))
                            .get()
                            .build();
                    Log.d("HttpRequestOK.class",
                            "runGetCountryCode.MS connect " + client.connectTimeoutMillis() + "runGetCountryCode.Ms Read " + client.readTimeoutMillis());
                    // The result holder is set before the request goes out: its callback reads it.
                    countryCodeHelper.countryRequest = new com.google.android.play.core.appupdate.h_2(applicationContext, preferences);
                    // enqueue sends the request asynchronously; RadioRequestCallback runs on an
                    // OkHttp thread.
                    client.newCall(request).enqueue(new RadioRequestCallback(countryCodeHelper, 4));
                    DBController dbController = DBController.getInstance(getApplicationContext());
                    // The navigator is attached first, and then the load job runs on a fresh
                    // single-thread executor.
                    dbController.dispatcher = new SplashNavigator(24, this, dbController);
                    Executors.newSingleThreadExecutor().execute(new AppJobRunnable(dbController, 13));
                    // Returning skips showSplashContent, so the progress bar stays up while
                    // loading.
                    return;
                }
            }
        }
        showSplashContent();
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.i(TAG, "onStop is called");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The timer restarts only when showInterstitialIfPossible runs again, such as from
        // onPostResume.
        Log.i(TAG, "onPause");
        // Removes pending code execution.
        cancelTimer();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy is called");
        // Nulling the launcher turns any late startUpdateFlow call into a no-op.
        intentSenderLauncher = null;
        cancelTimer();
    }
}
