/*
 * Gives access to shared runtime services (context, scheduler, consent status, clock and logger)
 * plus a readiness hook.
 */
package app.analytics;

import android.content.Context;

import m2.Clock;

public interface AppComponents {
   Context getContext();

   TaskScheduler getScheduler();

   ConsentStatus getPreferences();

   Clock getClock();

   AppLogger getLogger();

   void ensureReady();
}
