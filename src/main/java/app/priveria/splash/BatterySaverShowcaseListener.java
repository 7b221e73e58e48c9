/*
 * Shows the battery-saver ShowcaseView once the anchor view has a positive bottom system-bar
 * inset. Each global layout pass reads that inset; while it is 0, or the insets are not yet
 * available, nothing happens and the listener stays registered. On the first pass with a positive
 * inset it builds the showcase over the activity's content view with the battery-saver title and
 * text. It then pins the showcase button to the bottom-end corner, raised by that inset, and
 * unregisters itself, so one registration shows the showcase at most once.
 */
package app.priveria.splash;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.priveria.core.MainActivity;
import app.showcase.ShowcaseOverlay;

public final class BatterySaverShowcaseListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;
    public final View anchorView;


    public BatterySaverShowcaseListener(MainActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public final void onGlobalLayout() {
        View inflatedView = anchorView;
        // Returns null while the view is not attached to a window; that case counts as an inset of
        // 0 and skips this pass.
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(inflatedView);
        int navH;
        if (rootWindowInsets != null) {
            // Only the bottom edge of the system-bar insets is kept, in pixels. For example, a 48
            // px navigation bar gives navH 48, which becomes the button's bottom margin.
            navH = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        } else {
            Log.w("UtilData", "WindowInsetsCompat es null, devolviendo 0.");
            navH = 0;
        }
        // With navH 0 the listener is neither run nor removed, so the check repeats on the next
        // layout pass; if the inset never becomes positive, the showcase never appears.
        if (navH > 0) {
            // Muestra showcase con el botón abajo-derecha, por encima de la barra de navegación
            MainActivity activity = this.activity;
            ShowcaseView.Builder showcaseViewBuilder = new ShowcaseView.Builder(activity);

            showcaseViewBuilder.setContentTitle(activity.getResources().getString(StringRes.batterysaver_title));
            showcaseViewBuilder.setContentText(activity.getResources().getString(StringRes.batterysaver_description));


            showcaseViewBuilder.setShowcaseDrawer(
                    new ShowcaseOverlay(activity.getResources(), activity.getWindow().getDecorView().findViewById(android.R.id.content)));

            // The button parameters below apply to the built view.
            ShowcaseView showcaseView = showcaseViewBuilder.build();

            // WRAP_CONTENT both ways plus ALIGN_PARENT_END puts the button at the bottom right in
            // left-to-right layouts and at the bottom left in right-to-left ones.
            ShowcaseButtonLayoutParams layoutParams = new ShowcaseButtonLayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMargins(0, 0, 0, navH);
            showcaseView.setButtonPosition(layoutParams);


            // Una vez añadida la vista, quitar el listener
            inflatedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        }
    }
}
