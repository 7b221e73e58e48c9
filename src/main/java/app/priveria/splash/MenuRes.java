/*
 * Holds two menu resource ids as fixed integer literals.
 */
package app.priveria.splash;

public abstract class MenuRes {

    public static int menu_search = 0x7f0d0000;
    public static int navigation_menu = 0x7f0d0001;
}
