package app.priveria.splash;

/**
 * Constantes de recursos para animaciones
 */
// aapt gives resource type 1 to attr, so the anim ids are read from R rather than hard-coded.
public abstract class AnimRes {

    public static int slide_in_up = com.priveria.core.R.anim.slide_in_up;
    public static int slide_out_down = com.priveria.core.R.anim.slide_out_down;
    public static int fade_out = com.priveria.core.R.anim.fade_out;
}
