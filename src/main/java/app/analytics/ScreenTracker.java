/*
 * Screen-tracking component that holds an engagement timer, a session tracker and a callback, each
 * constructed with this instance; doInitialize() reports false.
 */
package app.analytics;

import android.os.Looper;

import com.google.android.gms.internal.measurement.zzcn;

public final class ScreenTracker extends InitializableComponent {
   public final ads.loader.SessionTracker screenTask;
   public final EngagementTimer engagementTimer;
   public boolean enabled = true;
   public final r5.TrackerCallback listener;
   public zzcn handler;

   public ScreenTracker(AppRuntime runtime) {
      super(runtime);
      this.screenTask = new ads.loader.SessionTracker(this, 8);
      this.engagementTimer = new EngagementTimer(this);
      this.listener = new r5.TrackerCallback(this);
   }

   @Override
   public final boolean doInitialize() {
      return false;
   }

   /**
    * Creates the main-looper handler lazily and only once, on the worker thread; later calls reuse
    * it.
    */
   public final void ensureHandler() {
      this.assertWorkerThread();
      if (this.handler == null) {
         this.handler = new zzcn(Looper.getMainLooper());
      }
   }
}
