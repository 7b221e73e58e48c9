package com.priveria.core;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.common.util.UnstableApi;

import b1.AdSizeSpec;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.priveria.core.player.PlayerService;
import com.priveria.core.stations.Station;
import com.priveria.core.stations.StationClickListener;
import com.priveria.core.stations.StationsFavFragment;
import com.priveria.core.stations.StationsFragment;
import com.priveria.core.stations.Top20StationsFragment;
import com.priveria.core.subscription.SubscriptionActivity;

import java.util.Objects;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import receivers.StateBroadcastReceiver;

import app.priveria.splash.AnimRes;
import app.priveria.splash.AppJobRunnable;
import app.priveria.splash.AutoPlayCheckListener;
import app.priveria.splash.BannerLoadRunnable;
import app.priveria.splash.BatterySaverShowcaseListener;
import app.priveria.splash.ColorRes;
import app.priveria.splash.DrawableRes;
import app.priveria.splash.ExitBackPressedCallback;
import app.priveria.splash.IdRes;
import app.priveria.splash.LastStationAutoplayRunnable;
import app.priveria.splash.LayoutRes;
import app.priveria.splash.MainDrawerToggle;
import app.priveria.splash.MenuRes;
import app.priveria.splash.PlaybackClickListener;
import app.priveria.splash.MultiRoleCallback;
import app.priveria.splash.StationActionRunnable;
import app.priveria.splash.StringRes;
import app.priveria.splash.TimerRunnable;
import app.priveria.splash.Top20MenuClickListener;

import app.db.DBController;
import app.player.listeners.PlayerServiceConnection;
import app.radio.net.AppControllers;
import listeners.PlaybackControlsHost;
import app.showcase.OpenDrawerAction;

import billing.BillingUtils;

import com.getkeepsafe.taptargetview.TapTarget;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import prefs.AppPreferences;

import org.greenrobot.eventbus.ThreadMode;

import app.ratedialog.ExitDialogFragment;
import app.ratedialog.RateAppManager;
import app.ratedialog.RateDialogActions;

import settings.SettingsFragment;

import sleep.SleepDialogFragment;

@UnstableApi
public class MainActivity extends AppCompatActivity
        implements PlaybackControlsHost, StationClickListener, NavigationView.OnNavigationItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    public static final int NO_FLAGS = 0;
    /**
     * Referencia a la instancia de la clase App que gestiona la lógica de anuncios y otros aspectos globales de la aplicación.
     */
    public App app;
    public DrawerLayout drawerLayout;

    public NavigationView navigationView;
    /**
     * Referencia a la vista que contiene el contenido publicitario, en este caso, un FrameLayout donde se colocan los anuncios.
     */
    public FrameLayout adContainer;
    /**
     * Botón para iniciar la reproducción del contenido multimedia.
     */
    public Button playButton;
    /**
     * Botón para pausar la reproducción del contenido multimedia.
     */
    public Button pauseButton;

    /**
     * Objeto que encapsula las propiedades de la estación o emisora de radio.
     */
    public Station currentStation;
    public Boolean resumed = Boolean.TRUE;
    /**
     * Preferencias de la aplicación.
     */
    public AppPreferences preferences;
    /**
     * Barra de herramientas.
     */
    public MaterialToolbar toolbar;
    /**
     * Interruptor para habilitar o deshabilitar la reproducción automática.
     */
    public SwitchMaterial autoPlaySwitch;
    /**
     * Fragmento que muestra la lista de estaciones de radio.
     */
    public final StationsFragment stationsFragment = new StationsFragment();
    /**
     * Fragmento que muestra la lista de estaciones de radio favoritas.
     */
    public final StationsFavFragment favoritesFragment = new StationsFavFragment();
    /**
     * Fragmento que muestra la lista de las 20 estaciones de radio más populares.
     */
    public final Top20StationsFragment top20Fragment = new Top20StationsFragment();
    /**
     * Fragmento que proporciona opciones de configuración de la aplicación.
     */
    public final SettingsFragment settingsFragment = new SettingsFragment();
    public Boolean isPlaying = false;
    /**
     * Referencia a la instancia del servicio de reproducción de audio en segundo plano.
     */
    public PlayerService playerService = null;
    public boolean serviceBound = false;
    public boolean isSubscribed = false;
    public boolean sleepActive = false;
    public int sleepSeconds = 0;
    public final Handler sleepHandler = new Handler();
    public SwitchMaterial sleepSwitch;
    public TimerRunnable sleepRunnable;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public StationActionRunnable pendingPlay;
    /**
     * Receptor de los eventos de pantalla apagada y de modo inactivo del dispositivo.
     */
    public final StateBroadcastReceiver idleReceiver =
            new StateBroadcastReceiver(this, 2);

    /**
     * Elemento de menú para la opción de eliminar anuncios.
     */
    public MenuItem removeAdsItem;

    /**
     * Callback para controlar el botón de retroceso.
     */
    public final ExitBackPressedCallback backPressedCallback =
            new ExitBackPressedCallback(this);

    public final PlayerServiceConnection serviceConnection =
            new PlayerServiceConnection(this, 1);


    /**
     * Configuración de la actividad.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        Log.i("MainActivity.class", "onCreate Called");
        // The window feature must be requested before super.onCreate and setContentView;
        // requesting it after content is set throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        Log.d("MainActivity.class", "onCreate: [ActivityDestruction] MainActivity is being created");

        // Application wide code
        app = (App) this.getApplication();
        // The banners live on the App object and outlive this activity, so each is built only once
        // per process; a recreated activity reuses them.
        if (app.bannerTop == null) {
            app.bannerTop = new AdView(this);
            app.bannerTop.setAdUnitId(app.getString(StringRes.admobUnitBanner));
            AdSizeSpec adSize = app.getAdSize();
            Log.i("App.class", "Width-" + adSize.width + ";Height-" + adSize.height);
            app.bannerTop.setAdSize(adSize);
        }
        if (app.bannerBottom == null) {
            app.bannerBottom = new AdView(this);
            app.bannerBottom.setAdUnitId(app.getString(StringRes.admobUnitExitBanner));
            // The bottom banner always uses the standard fixed size, while the top banner takes
            // its size from app.getAdSize().
            AdSizeSpec adSize = AdSizeSpec.STANDARD;
            Log.i("App.class", "Width-" + adSize.width + ";Height-" + adSize.height);
            app.bannerBottom.setAdSize(adSize);
        }
        // Activity Scope Variables
        preferences = new AppPreferences(23);

        // Read once here; later subscription changes reach the menu through
        // onSubscriptionStatusChanged, not through this field.
        isSubscribed = preferences.hasSubscription(this);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Intercept the back button
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // Inicialización del Cliente de Emisoras
        stationsFragment.setEmisorasClient(this);
        Log.d("Top20StationsFragment", "[setEmisorasClient] Cliente de estaciones configurado.");
        top20Fragment.emisorasClient = this;
        favoritesFragment.setEmisorasClient(this);
        // Defining our Custom View Layout
        setContentView(LayoutRes.main_fragment);
        // Initialize toolbar
        toolbar = findViewById(IdRes.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        // Initialize Drawer Layout
        drawerLayout = findViewById(IdRes.drawer_layout);
        // Initialize Navigation View
        navigationView = findViewById(IdRes.navigation_view);
        Menu navMenu = navigationView.getMenu();
        removeAdsItem = navMenu.findItem(IdRes.remove_ads);
        // This visibility is overwritten on the next line, so the remove-ads item ends up
        // depending only on app.webViewConfigured.
        removeAdsItem.setVisible(!isSubscribed);
        // Usar la lógica de app.webViewConfigured para ocultar el menú
        removeAdsItem.setVisible(app.webViewConfigured);

        MenuItem autoPlayItem = navMenu.findItem(IdRes.autoplay_id);
        autoPlayItem.setVisible(app.webViewConfigured);

        // Registered on the bus here and unregistered at the end of onDestroy; both calls must
        // stay paired or events reach a dead activity.
        EventBus.getDefault().register(this);
        // Set listener for menu item clicks
        navigationView.setNavigationItemSelectedListener(this);
        // Set custom listener in action bar to open the drawer
        ActionBarDrawerToggle actionBarDrawerToggle = new MainDrawerToggle(this, this, drawerLayout,
                toolbar, StringRes.open_drawer, StringRes.close_drawer);
        // Set up Action Bar Drawer Toggle
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Sync the state so the icon is correctly displayed
        actionBarDrawerToggle.syncState();
        // Navigate to the last open section
        navigateToSection(preferences.getSection(getApplicationContext()));
        // The sleep and autoplay items share the drawer_switch layout, so each switch is looked up
        // inside its own item's action view.
        View sleepSwitchView = navigationView.getMenu().findItem(IdRes.sleep_id).getActionView();
        Objects.requireNonNull(sleepSwitchView);
        sleepSwitch = sleepSwitchView.findViewById(IdRes.drawer_switch);
        View autoPlaySwitchView = autoPlayItem.getActionView();
        Objects.requireNonNull(autoPlaySwitchView);
        autoPlaySwitch = autoPlaySwitchView.findViewById(IdRes.drawer_switch);
        // Set listener on autoPlaySwitch
        autoPlaySwitch.setOnCheckedChangeListener(new AutoPlayCheckListener(this
        ));

        // Autoplay defaults to enabled when the key has never been written, but it is only
        // honoured for subscribers.
        if (preferences.hasSubscription(getApplicationContext())) {
            autoPlaySwitch.setChecked(getApplicationContext().getSharedPreferences("PriveRia", Context.MODE_PRIVATE)
                    .getBoolean("AutoPlayEnabled", true));
            if (getApplicationContext().getSharedPreferences("PriveRia", Context.MODE_PRIVATE)
                    .getBoolean("AutoPlayEnabled", true)) {
                DBController sqliteController = DBController.getInstance(getApplicationContext());
                // La reproducción automática se prepara en un hilo aparte
                Executors.newSingleThreadExecutor().execute(new LastStationAutoplayRunnable(26, this, sqliteController));
            }
        }

        // registerForActivityResult must run before the activity is started, which is why the
        // launcher is created in onCreate and not on demand.
        subscriptionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MultiRoleCallback(this, 0)
        );

        // The bundle stores minutes (see onSaveInstanceState), so the timer restarts at whole
        // minutes; up to 59 seconds of progress are dropped. Example: 754 s left is saved as 12
        // and resumes as 720 s.
        if (savedInstanceState != null) {
            int savedSleepMin = savedInstanceState.getInt("sleep-time", 0);
            if (savedSleepMin > 0) {
                startSleepTimer(savedSleepMin);
                Log.d("MainActivity.class", "sleep time estaba activo");
            } else {
                Log.d("MainActivity.class", "sleep time estaba desactivado");
            }
        }

        // The listener is attached only after a restored timer has set the switch, so restoring
        // does not open the sleep dialog.
        sleepSwitch.setOnCheckedChangeListener(this);
        // Mostrar showcase en modo ahorro
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && powerManager.isPowerSaveMode()) {
            View decorView = getWindow().getDecorView();
            // The showcase waits for the first global layout so that the views it points at have
            // been measured.
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new BatterySaverShowcaseListener(this, decorView));
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);

        // Unregistered in onDestroy; any path that skips this registration must also skip that
        // call, or it throws IllegalArgumentException.
        registerReceiver(idleReceiver, filter);
        Log.i("MainActivity.class", "Android 6 or greater detected. Registering idleReceiver");
        adContainer = findViewById(IdRes.ad_view_container);
        // Make sure we are not in power save mode before binding the ads
        boolean disabled = powerManager.isPowerSaveMode();
        if (!disabled && !isSubscribed) {
            app = (App) getApplication();
            FrameLayout container = adContainer;
            // A View can have only one parent; the shared banner may still be attached to a
            // previous activity's container and must be detached first.
            if (app.bannerTop.getParent() != null) {
                ((ViewGroup) app.bannerTop.getParent()).removeView(app.bannerTop);
            }
            // The container is sized to the ad before adding it so the layout does not jump when
            // the ad loads.
            if (!app.adContainerSized) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
                AdSizeSpec adSize = app.getAdSize();
                layoutParams.height = adSize.getHeightInPixels(app.getApplicationContext());
                layoutParams.width = adSize.getWidthInPixels(app.getApplicationContext());
                container.setLayoutParams(layoutParams);
            }
            container.addView(app.bannerTop);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        playButton = findViewById(IdRes.ac_botonplay);
        pauseButton = findViewById(IdRes.ac_botonpause);

        playButton.setOnClickListener(new PlaybackClickListener(this, 0));
        pauseButton.setOnClickListener(new PlaybackClickListener(this, 1));

        // When the activity is recreated while audio plays, it rebinds to the running service
        // instead of starting a new one.
        if (isPlayerServiceRunning()) {
            Log.i("MainActivity.class", "Service is running connecting to service");
            startAndBindPlayerService();
        } else {
            Log.i("MainActivity.class", "Service is not running");
        }

        if (!isSubscribed && app.webViewConfigured) {
            setupHighlightFeatures();
        }
    }

    /**
     * Starts the player service if needed and always binds to it. The bind is what makes
     * playerService non-null, through serviceConnection.
     */
    public final void startAndBindPlayerService() {
        Intent serviceIntent = new Intent(getApplicationContext(), PlayerService.class);

        if (isPlayerServiceRunning()) {
            // El servicio ya está corriendo → solo bindear
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
            return;
        }

        // Si no está corriendo, se inicia y luego se bindea
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("MainActivity.class", "startForegroundService will be called");
            startForegroundService(serviceIntent);
        } else {
            Log.d("MainActivity.class", "startService will be called");
            startService(serviceIntent);
        }

        // Binding alone would tie the service's life to this activity; the explicit start keeps it
        // running after unbind.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE | BIND_IMPORTANT);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a running timer is saved; with no timer the key is absent and onCreate reads 0.
        if (sleepSeconds > 0) {
            outState.putInt("sleep-time", sleepSeconds / 60);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        Log.i("MainActivity.class", "onDestroy is called");
        unregisterReceiver(idleReceiver);
        // A running sleep countdown belongs to this instance; a re-created one restarts it.
        sleepHandler.removeCallbacks(sleepRunnable);

        // Guarded by serviceBound because unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        // Distinguir si es rotación o cierre real
        if (isChangingConfigurations()) {
            Log.i("MainActivity.class", "onDestroy is called: isChangingConfigurations");
        } else {
            Log.i("MainActivity.class", "Llamando cerraAplicacion()");
            cerrarAplicacion();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Indica si el servicio de reproducción se está ejecutando.
     *
     * @return true si el servicio de reproducción se está ejecutando, false en caso contrario.
     */
    public final boolean isPlayerServiceRunning() {
        /*
         * Comprobar si el servicio se esta ejecutando
         */
        ActivityManager manager =
                (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            // getRunningServices is deprecated and, from API 26, returns only this app's own
            // services, which is all this check needs.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                // The match uses contains on the class name, so any class name holding this text
                // also counts.
                if (service.service.getClassName().contains(getPackageName() + ".player.PlayerService")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the saved station, stops playback and the service, unbinds and finishes. It is also
     * reached from onDestroy, where finish() is called on an activity already finishing.
     */
    public final void cerrarAplicacion() {
        Log.i("MainActivity.class", "[cerrarAplicacion] Ejecutando cerrarAplicacion");
        // 1. Eliminar la estación activa
        if (preferences != null) {
            Log.i("MainActivity.class", "[cerrarAplicacion]Eliminando  la estaci\u00f3n actual");
            // -1 is the value stored to mean no current station.
            preferences.saveCurrentStation(this, -1, true);
        } else {
            Log.i("MainActivity.class", "[cerrarAplicacion] preference is null y no puede actualizar currentStationId");
        }
        // 2. Detener el servicio de reproducción
        Intent serviceIntent = new Intent(this, PlayerService.class);
        handler.removeCallbacks(playbackRunnable);
        if (playerService != null) {
            playerService.stopPlayback();
            playerService = null;
            // stopService runs only when a bound service reference exists; if the service is
            // started but not yet connected, it keeps running.
            stopService(serviceIntent);
        }
        // 3. Desvincular el servicio
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        finish();
    }

    public final Handler handler = new Handler();
    /**
     * Tarea que se cancela al cerrar la aplicación.
     */
    public final TimerRunnable playbackRunnable = new TimerRunnable(this, 0);

    /**
     * Muestra el fragmento de la sección seleccionada. Varía según la sección especificada.
     *
     * @param section La constante de sección correspondiente al fragmento que se mostrará.
     */
    public final void navigateToSection(int section) {
        // Inicializar la variable que contendrá el fragmento a mostrar
        Fragment selectedFragment = null;
        // Accepts either a drawer item id or a stored section index, since onCreate passes the
        // saved index (0, 1, 2 or 6) and the drawer passes item ids. This relies on the resource
        // ids never being equal to these small numbers.
        if (section == IdRes.stations_id || section == 0) {
            // Almacenar la nueva sección en la caché
            preferences.saveSection(getApplicationContext(), 0);
            // Cerrar el Drawer
            drawerLayout.closeDrawer(GravityCompat.START);
            // Establecer el título de la app
            setTitle(StringRes.nav_stations);
            // Marcar el botón correspondiente en el Drawer
            navigationView.setCheckedItem(IdRes.stations_id);
            // Cargar fragmento
            selectedFragment = stationsFragment;
        } else if (section == IdRes.favorites_id || section == 1) {
            preferences.saveSection(getApplicationContext(), 1);
            drawerLayout.closeDrawer(GravityCompat.START);
            setTitle(StringRes.nav_favorites);
            navigationView.setCheckedItem(IdRes.favorites_id);
            selectedFragment = favoritesFragment;
        } else if (section == IdRes.top20_id || section == 2) {
            preferences.saveSection(getApplicationContext(), 2);
            drawerLayout.closeDrawer(GravityCompat.START);
            setTitle(StringRes.nav_top20);
            navigationView.setCheckedItem(IdRes.top20_id);
            selectedFragment = top20Fragment;
        } else if (section == IdRes.remove_ads) {
            // Remove-ads, rate and share open other screens and leave selectedFragment null, so
            // the current fragment stays.
            Intent intent = new Intent(this, SubscriptionActivity.class);
            subscriptionLauncher.launch(intent);
            overridePendingTransition(AnimRes.slide_in_up, AnimRes.fade_out);
        } else if (section == IdRes.rate_id) {
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                Log.e("MainActivity", "Error en m\u00e9todo valorarApp");
            }
        } else if (section == IdRes.share_id) {
            String appPackageName = getPackageName();
            String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, url);
            // Mostrar un selector de apps para compartir
            startActivity(Intent.createChooser(share, "Compartir con "));
        } else if (section == IdRes.settings_id || section == 6) {
            drawerLayout.closeDrawer(GravityCompat.START);
            setTitle(StringRes.nav_settings);
            navigationView.setCheckedItem(IdRes.settings_id);
            selectedFragment = settingsFragment;
        }
        // Cargar el fragmento seleccionado si no es null
        if (selectedFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(IdRes.frame_container, selectedFragment);
            // commit() throws IllegalStateException if called after onSaveInstanceState; all
            // callers here run while the activity is active.
            transaction.commit();
        }
    }

    /**
     * Lanzador de la pantalla de suscripción.
     */
    public ActivityResultLauncher<Intent> subscriptionLauncher;

    /**
     * Método llamado cuando se selecciona una estación en el fragmento de estaciones o desde el
     * resto de fragmentos (Top20 y favoritos).
     */
    @Override
    public final void onStationSelected(Station selectedStation) {
        currentStation = selectedStation;
        // Mostrar el interstitial si ya tenemos uno cargado
        if (app.interstitialAd != null && app.interstitialShown && resumed) {
            // The compareAndSet lets the interstitial show at most once per App lifetime, even if
            // several selections race.
            if (app.interstitialAd != null && app.initialized.compareAndSet(false, true)) {
                // adLoaded marks that an interstitial was shown; onResume reads and resets it when
                // the ad closes.
                app.adLoaded = true;
                app.interstitialAd.show(MainActivity.this);
            }
        }
        // Verificar si el servicio ya está vinculado
        if (playerService != null) {
            // El servicio ya está activo, podemos reproducir la emisora directamente
            playStation(selectedStation);
        } else {
            // Si el servicio no está vinculado, necesitamos iniciarlo
            pendingPlay = new StationActionRunnable(this, selectedStation, 0);
            AppJobRunnable startServiceRunnable = new AppJobRunnable(this, 12);
            executor.execute(startServiceRunnable);
        }
    }

    /**
     * Método para reproducir una estación usando el servicio.
     *
     * @param station La estación a reproducir.
     */
    public final void playStation(Station station) {
        // Si el servicio está vinculado, asignar la estación y reproducir
        if (playerService != null) {
            // The previous stream is stopped before the new one starts, so two stations never play
            // at once.
            playerService.stopPlayback();
            playerService.play(station);
        }
        // Shows the progress bar until the player reports that playback has started.
        updatePlaybackControls(true, false);
        // Actualizar la interfaz de usuario con detalles de la emisora seleccionada
        ImageView imageview = findViewById(IdRes.station_image);
        TextView stationName = findViewById(IdRes.station_name);
        TextView stationDes = findViewById(IdRes.station_description);
        RequestBuilder requestBuilder = Glide.with(MainActivity.this)

                .load(getResources().getString(StringRes.api_domain) + "/" + "images" + "/" + "stations" + "/" + getResources().getString(StringRes.api_pais) + "/" + station.getImagen())
                .placeholder(DrawableRes.ic_drawer);
        RequestBuilder loadIntoView = (RequestBuilder) requestBuilder.centerInside();
        loadIntoView.into(imageview);
        stationName.setText(station.getName());
        // Description shows "frequency, city", or whichever of the two exists; with neither, the
        // view is hidden.
        if (station.getFrecuencia() != null && station.getCiudad() != null) {
            stationDes.setVisibility(View.VISIBLE);
            stationDes.setText(station.getFrecuencia() + ", " + station.getCiudad());
        } else if (station.getFrecuencia() == null && station.getCiudad() != null) {
            stationDes.setVisibility(View.VISIBLE);
            stationDes.setText(station.getCiudad());
        } else if (station.getFrecuencia() != null) {
            stationDes.setVisibility(View.VISIBLE);
            stationDes.setText(station.getFrecuencia());
        } else {
            stationDes.setVisibility(View.GONE);
        }
        // Mostrar la vista de controles de reproducción
        RelativeLayout playbackControlsLayout = findViewById(IdRes.layout_playback_controls);
        playbackControlsLayout.setVisibility(View.VISIBLE);
        try {
            // A failure to report the listen must not stop playback, so all exceptions are caught
            // and logged.
            AppControllers.sendListenRequest(
                    getResources().getString(StringRes.api_domain)
                            + "/" + getResources().getString(StringRes.api_version)
                            + "/pais/" + getResources().getString(StringRes.api_pais)
                            + "/listen/" + station.getId());
        } catch (Exception e) {
            Log.e("MainActivity.class", String.valueOf(e.getMessage()));
        }
        //Crear una instancia de RateAppManager
        RateAppManager rateApp = new RateAppManager(this);
        // The rate prompt appears once 35 station plays have been counted and 3 days have passed
        // since the first one. Example: first play at day 0, 35th play at day 2 waits until day 3.
        rateApp.minLaunchCount = 35; // Se requieren almenos 35 lanzamientos o abrir la app
        rateApp.minDaysSinceFirstLaunch = 3; // Se requiere que haya abierto la app por primera vez hace 3 dias
        rateApp.showLikeDialog = true;// mostrar dialogo de feedback
        rateApp.clearOnVersionChange = true;// limpiar el sharedpreferences al actualizar la app
        Log.d("RateApp", "Init RateApp");
        // Obtener las SharedPreferences de RateAppManager y su editor
        SharedPreferences prefs = rateApp.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        // Leer el código de versión de la aplicación desde PackageManager
        Context applicationContext = getApplicationContext();
        Integer versionCode = 0;
        if (applicationContext != null) {
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Utildata.class", "Unable to get application version code");
            }
        }
        // Leer el código de versión desde SharedPreferences
        int prefVersionCode = prefs.getInt("pref_app_version_code", -1);
        // Comparar los códigos de versión si clearOnVersionChange es true
        if (prefVersionCode != -1) {
            // Only an upgrade clears the rate-app counters; the first run (-1 stored) and
            // downgrades keep them.
            if (versionCode > prefVersionCode) {
                if (rateApp.clearOnVersionChange) {
                    getSharedPreferences("prefs_rate_app", Context.MODE_PRIVATE).edit().clear().apply();
                    Log.d("RateApp", "Cleared RateApp shared preferences.");
                }
            }
        }
        // Actualizar el código de versión en SharedPreferences
        editor.putInt("pref_app_version_code", versionCode);
        // commit() writes synchronously before the same prefs are read again below.
        editor.commit();
        // Verificar si ya no se debe mostrar más.
        if (prefs.getBoolean("dont_show_again", false)) {
            // Once the user has opted out, this returns without counting the play.
            return;
        }
        prefs.getBoolean("app_has_crashed", false);
        // Obtener el número actual de lanzamientos de la aplicación
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        // Obtener la fecha del primer inicio desde SharedPreferences
        long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 means no first-use date yet, so the first counted play sets it.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", dateFirstLaunch);
        }
        // Verificar si el diálogo se debe mostrar
        boolean shouldShowTheDialog = launchCount >= rateApp.minLaunchCount
                && System.currentTimeMillis() >= dateFirstLaunch + rateApp.minDaysSinceFirstLaunch
                * DateUtils.DAY_IN_MILLIS;
        if (shouldShowTheDialog) {
            if (rateApp.showLikeDialog && !prefs.getBoolean("dont_show_like_again", false)) {
                Log.d("RateApp", "Creating do you like app dialog.");
                // Obtener o generar el identificador de instalación
                SharedPreferences uuidPrefs = getApplicationContext().getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
                String uuid;
                // The installation UUID is created once and reused from then on.
                if (uuidPrefs.contains("UUID")) {
                    uuid = uuidPrefs.getString("UUID", "unknown");
                } else {
                    uuid = UUID.randomUUID().toString();
                    SharedPreferences.Editor uuidEditor = uuidPrefs.edit();
                    uuidEditor.putString("UUID", uuid);
                    uuidEditor.apply();
                }
                rateApp.uuid = uuid;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle dialogParams = new Bundle();
                dialogParams.putString("title", getResources().getString(StringRes.like_dialog_title));
                dialogParams.putString("message", getResources().getString(StringRes.like_dialog_message));
                dialogParams.putString("positiveButtonText", getResources().getString(StringRes.like_dialog_positive));
                dialogParams.putString("negativeButtonText", getResources().getString(StringRes.like_dialog_negative));
                ExitDialogFragment likeDialog = new ExitDialogFragment();
                likeDialog.setArguments(dialogParams);
                likeDialog.callback = new RateDialogActions(rateApp, 0);
                likeDialog.show(fragmentTransaction, "Like");
            } else {
                rateApp.showRateDialog();
            }
        }
        // Writes the launch count and first-use date; this is skipped by the early return above.
        editor.apply();
    }

    /**
     * Configura el contador de tiempo de sueño.
     *
     * @param minutes El número de minutos antes de que el sueño esté activado.
     */
    public final void startSleepTimer(int minutes) {
        Log.d("MainActivity", "Sleep activado");
        // Cálculo del tiempo de sueño pasado a segundos
        sleepSeconds = minutes * 60;
        sleepActive = true;
        // A tick still pending from an earlier setting would count down beside the new one.
        sleepHandler.removeCallbacks(sleepRunnable);
        sleepRunnable = new TimerRunnable(this, 1);
        // Ejecutar el contador al cabo de un segundo
        sleepHandler.postDelayed(sleepRunnable, DateUtils.SECOND_IN_MILLIS);
        // Cerramos el drawer
        drawerLayout.closeDrawer(GravityCompat.START);
        // Quitamos el listener para cambiar el estado del switch sin disparar el diálogo
        sleepSwitch.setOnCheckedChangeListener(null);
        // Cambiamos el estado del switch
        sleepSwitch.setChecked(true);
        // Volvemos a asignar el listener
        sleepSwitch.setOnCheckedChangeListener(this);
        // Activar los menus para poder desactivar el sleep desde la actionBar.
        invalidateOptionsMenu();
    }

    /**
     * Cancela el contador de tiempo de sueño.
     */
    public final void cancelSleepTimer() {
        Log.d("MainActivity", "Sleep desactivado");
        // Removing callbacks before clearing the fields stops a pending tick from running with a
        // reset count.
        sleepHandler.removeCallbacks(sleepRunnable);
        // Establecer las variables necesarias para monitorear el sleep time
        sleepActive = false;
        sleepSeconds = 0;
        // Cerramos el drawer
        drawerLayout.closeDrawer(GravityCompat.START);
        // Quitamos el listener para cambiar el estado del switch sin disparar el diálogo
        sleepSwitch.setOnCheckedChangeListener(null);
        // Cambiamos el estado del switch
        sleepSwitch.setChecked(false);
        // Volvemos a asignar el listener
        sleepSwitch.setOnCheckedChangeListener(this);
        // Desactivar los menus para no poder desactivar el sleep desde la actionBar.
        invalidateOptionsMenu();
    }

    /**
     * Cuando cambia el estado del interruptor de sueño en el cajón.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on only opens the dialog; the timer starts when the dialog calls
        // startSleepTimer, and the switch stays checked meanwhile.
        if (isChecked) {
            // Activar el sleep: crear dialogo
            Log.d("MainActivity.class", "Sleep enabled in drawer layout" + buttonView.getParent().toString());
            Bundle dialogParams = new Bundle();
            String title = getResources().getString(StringRes.sleep_dialog_tittle);
            dialogParams.putString("title", title);
            dialogParams.putInt("sleepTime", sleepSeconds);
            SleepDialogFragment sleepDialog = SleepDialogFragment.newInstance(this, dialogParams);
            sleepDialog.show(getSupportFragmentManager(), "Sleep");
        } else {
            // Desactivar el sleep
            Log.d("MainActivity.class", "Sleep disabled in drawer layout");
            cancelSleepTimer();
        }
    }

    /**
     * Maneja la selección de elementos del menú desde el cajón de navegación.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        navigateToSection(item.getItemId());
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("MainActivity.class", "onConfigurationChanged");
        // Ajustar el tema en base a la configuración actual del sistema
        int currentNightMode =
                getApplicationContext().getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK;
        // Any mode other than the three listed leaves the night mode unchanged.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                // Apply the light theme
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Apply the dark theme
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
        // Recrear la actividad para aplicar el nuevo tema
        recreate();
    }

    /**
     * Método para inflar el menú especial para esta actividad.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflar el menú desde XML.
        getMenuInflater().inflate(MenuRes.menu_search, menu);
        // The search action is shown only while the Top 20 list is visible.
        if (top20Fragment.isVisible()) {
            stationsFragment.setCallTop20(false);
            // Mostrar el botón de búsqueda
            MenuItem search = menu.findItem(IdRes.menu_search);
            search.setVisible(true);
            SearchView searchButton = (SearchView) search.getActionView();
            searchButton.setQueryHint(getResources().getString(StringRes.actionbar_station_search));
            searchButton.requestFocusFromTouch();
            search.setOnMenuItemClickListener(new Top20MenuClickListener(this));
        }
        // The clock action lets the user change or cancel the sleep timer from the action bar;
        // invalidateOptionsMenu rebuilds this after timer changes.
        if (sleepActive) {
            // Mostrar el botón de reloj
            MenuItem watchItem = menu.findItem(IdRes.menu_sleep);
            watchItem.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Maneja los clics en el botón de reloj (menu: sleep).
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdRes.menu_sleep) {
            Log.d("MainActivity.class", "Sleep selected in action bar");
            Bundle dialogParams = new Bundle();
            dialogParams.putString("title", getResources().getString(StringRes.sleep_dialog_tittle));
            dialogParams.putInt("sleepTime", sleepSeconds);
            SleepDialogFragment sleepDialog = SleepDialogFragment.newInstance(this, dialogParams);
            sleepDialog.show(getSupportFragmentManager(), "Sleep");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Método que se llama cuando la actividad está a punto de pasar a un estado de pausa. Establece la
     * variable de 'resumed' a falso y escribe un mensaje al registro si no se esta ejecutando la radio.
     */
    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        if (!isPlaying) {
            Log.i("MainActivity.class", "En pausa");
        }
    }

    /**
     * Método que se llama cuando la actividad está a punto de reanudarse. Establece la variable 'resumed'
     * a verdadero, reinicia 'adLoaded' y publica en el hilo principal una tarea con su valor anterior.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.i("MainActivity.class", "onResume called");
        resumed = true;
        // The flag is read and cleared together so the posted task handles a shown interstitial
        // once.
        boolean showAd = app.adLoaded;
        app.adLoaded = false;
        new Handler(Looper.getMainLooper()).post(new BannerLoadRunnable(2, this, showAd));
    }

    /**
     * Método que se llama cuando la actividad pasa a estar detenida (stop).
     */
    @Override
    public final void onStop() {
        super.onStop();
        Log.i("MainActivity.class", "OnStop Called");
    }

    /**
     * Método llamado cuando el estado de la suscripción cambia.
     * Actualiza la visibilidad del ítem del menú que muestra u oculta la opción de suscripción.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionStatusChanged(BillingUtils event) {
        // Actualiza el menú para reflejar el estado actual de la suscripción
        Log.d("MainActivity.class", "onSubscriptionStatusChanged: Actualizando visibilidad de men\u00fa de suscripci\u00f3n.");
        // removeAdsItem debe ser visible cuando NO esté suscrito, porque ofrece la opción de suscribirse
        removeAdsItem.setVisible(!preferences.hasSubscription(getApplicationContext()));
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
            Log.d("MainActivity.class", "Drawer cerrado tras la suscripci\u00f3n.");
        }
    }

    /**
     * Sincroniza el switch del sleep con el estado actual del temporizador
     */
    public final void syncSleepSwitch() {
        // Changes the switch only when it disagrees with the timer, with the listener removed so
        // no dialog opens.
        if (sleepActive && !sleepSwitch.isChecked()) {
            sleepSwitch.setOnCheckedChangeListener(null);
            sleepSwitch.setChecked(true);
            sleepSwitch.setOnCheckedChangeListener(this);
        } else if (!sleepActive && sleepSwitch.isChecked()) {
            sleepSwitch.setOnCheckedChangeListener(null);
            sleepSwitch.setChecked(false);
            sleepSwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Este método se encarga de actualizar la interfaz de usuario para reflejar
     * el estado actual del reproductor.
     *
     * @param cargando Indica si el reproductor está esperando que se cargue una nueva estación.
     * @param pausedOrStopped Indica si el reproductor está en estado de pausa o detenido.
     */
    public final void updatePlaybackControls(boolean cargando, boolean pausedOrStopped) {
        // Si se está cargando una nueva estación, mostrar el ProgressBar
        if (cargando) {
            findViewById(IdRes.ac_progressBar).setVisibility(View.VISIBLE);
            findViewById(IdRes.ac_botonpause).setVisibility(View.GONE);
            findViewById(IdRes.ac_botonplay).setVisibility(View.GONE);
        } else {
            if (pausedOrStopped) {
                findViewById(IdRes.ac_progressBar).setVisibility(View.GONE);
                findViewById(IdRes.ac_botonpause).setVisibility(View.GONE);
                findViewById(IdRes.ac_botonplay).setVisibility(View.VISIBLE);
            } else {
                findViewById(IdRes.ac_progressBar).setVisibility(View.GONE);
                findViewById(IdRes.ac_botonpause).setVisibility(View.VISIBLE);
                findViewById(IdRes.ac_botonplay).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Titles are shown in the support action bar; with none set, the call does nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    private void setupHighlightFeatures() {
        MaterialToolbar toolbar = this.toolbar;
        com.google.android.play.core.appupdate.g_2 highlightFeatures = new com.google.android.play.core.appupdate.g_2(this, drawerLayout, navigationView, toolbar);

        SharedPreferences prefs = getSharedPreferences("HighlightFeaturesPrefs", MODE_PRIVATE);
        boolean menuShown = prefs.getBoolean("HighlightMenuShown", false);

        // The feature highlight is shown only once per install; the flag is saved as soon as it is
        // shown, not when it is dismissed.
        if (!menuShown) {
            // Obtenemos el botón del menú del drawer
            View menuButton = toolbar.getChildAt(1);

            // Verificamos que no sea nulo
            if (menuButton == null) {
                Log.e("HighlightFeatures", "No se pudo encontrar el bot\u00f3n del men\u00fa en el Toolbar.");
                return;
            }

            // Configuramos el TapTarget
            String title = getString(StringRes.features_title);
            String description = getString(StringRes.features_desc);
            TapTarget tapTarget = TapTarget.forView(menuButton, title, description);

            tapTarget.outerCircleColor(ColorRes.colorPrimaryVariant);
            tapTarget.outerCircleAlpha(0.98F);
            int white = ColorRes.white;
            tapTarget.titleTextColor(white);
            tapTarget.descriptionTextColor(white);
            tapTarget.descriptionTextSize(16);
            tapTarget.targetCircleColor(white);
            tapTarget.dimColor(ColorRes.black);
            tapTarget.cancelable(true);
            tapTarget.tintTarget(false);
            tapTarget.drawShadow(true);
            tapTarget.targetRadius(30);
            // Mostramos el TapTargetView
            TapTargetView.showFor(this, tapTarget, new OpenDrawerAction(highlightFeatures));
            // Guardamos en las preferencias que el usuario ya vió el highlight
            prefs.edit().putBoolean("HighlightMenuShown", true).apply();
        }
    }
}
