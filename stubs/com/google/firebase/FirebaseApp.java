// Stand-in for the closed FirebaseApp: keeps the default app and its context on this machine.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {
    // The default app; one Application (process) has at most one.
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    private static Context appContext(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext == null ? context : appContext;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        ArrayList<FirebaseApp> apps = new ArrayList<>();
        if (defaultApp != null && defaultApp.applicationContext == appContext(context)) {
            apps.add(defaultApp);
        }
        return apps;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context appContext = appContext(context);
        // Only a default app on the same application context blocks this, and one on another
        // context is replaced, unlike Firebase, which throws whenever a default app exists.
        if (defaultApp != null && defaultApp.applicationContext == appContext) {
            throw new IllegalStateException("Default FirebaseApp already exists");
        }
        defaultApp = new FirebaseApp(appContext);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized. Call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
