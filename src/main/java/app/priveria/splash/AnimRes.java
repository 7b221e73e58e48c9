package app.priveria.splash;

/**
 * Constantes de recursos para animaciones
 */
public abstract class AnimRes {

    public static int slide_in_up = 0x7f01002d;
    public static int slide_out_down = 0x7f01002e;
    public static int fade_out = 0x7f01001c;
}
