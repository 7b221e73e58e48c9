/*
 * Reacts to the auto-play switch being toggled. For a premium user, as AppPreferences reports on
 * each toggle, it stores the new checked state under "AutoPlayEnabled" in the "PriveRia"
 * preferences. For anyone else it stores nothing and opens SubscriptionActivity through
 * MainActivity's subscriptionLauncher with a slide-up enter animation.
 */
package app.priveria.splash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import com.priveria.core.MainActivity;
import com.priveria.core.subscription.SubscriptionActivity;
import prefs.AppPreferences;

/**
 * Listener que gestiona el switch de auto-play en el drawer. Si el usuario no es premium,
 * redirige a la pantalla de suscripción.
 */
public final class AutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public AutoPlayCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String TAG = "MainActivity.class";

        Log.d(TAG,"Auto-play. onCheckedChanged."+isChecked);
        MainActivity mainActivity = this.activity;
        Context applicationContext = mainActivity.getApplicationContext();


        if (AppPreferences.isPremium(applicationContext)) {

            // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk in the background, but later
            // reads in this process see the new value at once.
            SharedPreferences sharedPreferences = mainActivity.getApplicationContext().getSharedPreferences("PriveRia", 0);
            sharedPreferences.edit()
                    .putBoolean("AutoPlayEnabled", isChecked)
                    .apply();

        } else {
            Intent startActivity = new Intent(mainActivity.getApplicationContext(), SubscriptionActivity.class);
            mainActivity.subscriptionLauncher.launch(startActivity);
            // Must come right after the launch so that slide_in_up and fade_out apply to this
            // transition.
            mainActivity.overridePendingTransition(AnimRes.slide_in_up, AnimRes.fade_out);

        }

    }

}
