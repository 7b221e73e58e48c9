/*
 * Reports whether the app runs as an instant app and caches the answer for one application
 * context. On Android O and later it asks the package manager. On older releases it probes for the
 * instant apps runtime class. The method is synchronized so the cached context and answer always
 * change together.
 */
package app.instant;

import android.content.Context;

import compat.SdkChecks;

public abstract class InstantApps {

   public static Context lastContext;
   public static Boolean cachedInstantApp;

   public static synchronized boolean isInstantApp(Context context) {
      Context applicationContext = context.getApplicationContext();
      // The cache is valid only for the same application context; a different one forces a fresh
      // check.
      if (lastContext != null && cachedInstantApp != null && lastContext == applicationContext) {
         return cachedInstantApp;
      }

      cachedInstantApp = null;
      if (SdkChecks.isAtLeastO()) {
         cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
      } else {
         // Older platforms: the instant apps runtime class is only present inside an instant app
         try {
            context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
            cachedInstantApp = true;
         } catch (ClassNotFoundException e) {
            cachedInstantApp = false;
         }
      }

      lastContext = applicationContext;
      return cachedInstantApp;
   }
}
