/*
 * Wraps PackageManager lookups of application info, labels and package info for a named package.
 * isCallerInstantApp decides whether the current Binder caller is an instant app. For its own
 * process it uses the cached InstantApps check; for other callers it looks up the package that
 * owns the calling uid.
 */
package app.instant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import compat.SdkChecks;

public final class PackageHelper {

   public final Context context;

   public PackageHelper(Context context) {
      this.context = context;
   }

   public final ApplicationInfo getAppInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
      return context.getPackageManager().getApplicationInfo(packageName, flags);
   }

   public final CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
      return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
   }

   public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
      return context.getPackageManager().getPackageInfo(packageName, flags);
   }

   public final boolean isCallerInstantApp() {
      // Outside an incoming IPC call, getCallingUid returns this process's own uid, so local calls
      // take this path.
      if (Binder.getCallingUid() == android.os.Process.myUid()) {
         return InstantApps.isInstantApp(this.context);
      } else if (SdkChecks.isAtLeastO()) {
         PackageManager packageManager = this.context.getPackageManager();
         int callingUid = Binder.getCallingUid();
         String packageName = packageManager.getNameForUid(callingUid);
         // An unknown uid yields a null name, and that case is reported as not an instant app.
         return packageName != null && this.context.getPackageManager().isInstantApp(packageName);
      } else {
         // Before O, callers from other processes are always reported as not instant apps.
         return false;
      }
   }
}
