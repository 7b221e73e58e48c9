/*
 * Lazily creates a single shared PackageHelper while holding the INSTANCE lock. It prefers the
 * application context and falls back to the given context when that is null.
 */
package app.instant;

import android.content.Context;

public final class PackageHelperProvider {

   public static final PackageHelperProvider INSTANCE = new PackageHelperProvider();
   public PackageHelper helper = null;

   public static PackageHelper getHelper(Context context) {
      PackageHelperProvider packageHelperProvider = INSTANCE;
      synchronized(packageHelperProvider) {
         if (packageHelperProvider.helper == null) {
             Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
             packageHelperProvider.helper = new PackageHelper(appContext);
         }
         return packageHelperProvider.helper;
      }
   }
}
