// Stand-in for the closed Play Core app update factory: a holds the shared update component.
package com.google.android.play.core.appupdate;

public class c_2 {
    public static i_2 a;
}
