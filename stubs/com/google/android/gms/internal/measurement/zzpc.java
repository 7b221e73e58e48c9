// Stand-in for a closed Google Analytics for Firebase internal (server-set flags; no flag service here, so each reads as unset): only the members this project calls.
package com.google.android.gms.internal.measurement;

public final class zzpc {
    public static String zzb() {
        return "";
    }

    public static String zze() {
        return "";
    }

    public static String zzl() {
        return "";
    }

    public static String zzau() {
        return "";
    }

    public static String zzn() {
        return "";
    }

    public static String zzM() {
        return "";
    }

    public static String zzN() {
        return "";
    }

    public static String zzT() {
        return "";
    }

    public static String zzA() {
        return "";
    }

    public static String zzU() {
        return "";
    }

    public static String zzJ() {
        return "";
    }

    public static String zzL() {
        return "";
    }

    public static String zzS() {
        return "";
    }

    public static String zzR() {
        return "";
    }

    public static String zzQ() {
        return "";
    }

    public static long zzal() {
        return 0L;
    }

    public static long zzao() {
        return 0L;
    }

    public static long zzak() {
        return 0L;
    }

    public static long zzaq() {
        return 0L;
    }

    public static long zzr() {
        return 0L;
    }

    public static long zzK() {
        return 0L;
    }

    public static long zzP() {
        return 0L;
    }

    public static long zzO() {
        return 0L;
    }
}
