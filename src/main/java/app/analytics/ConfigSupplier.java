/*
 * Maps a fixed index to one configuration value read through static getters: getValue() switches
 * on index and returns a boxed Boolean, an Integer, or whatever object the getter returns. The
 * thirty public constants cover indices 0 to 29, so callers normally pick a constant rather than
 * construct their own instance.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzoz;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpo;
import com.google.android.gms.internal.measurement.zzpx;
import com.google.android.gms.internal.measurement.zzqa;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqy;
import com.google.android.gms.internal.measurement.zzrk;

import java.util.List;

public final class ConfigSupplier implements ValueSupplier {
    /**
     * Selects the branch in getValue() and is fixed at construction; any value outside 0 to 28,
     * including 29 and negatives, takes the default branch.
     */
    public final int index;

    public ConfigSupplier(int index) {
        this.index = index;
    }

    /**
     * Indices 0 to 2 are the only ones whose result is wrapped as a Boolean.
     */
    public static final ConfigSupplier boolFlagOne = new ConfigSupplier(0);  // zzpo.zzb()
    public static final ConfigSupplier boolFlagTwo = new ConfigSupplier(1);  // zzpx.zza()
    public static final ConfigSupplier boolFlagThree = new ConfigSupplier(2);  // zzqa.zza()
    /**
     * The names follow the result kind: list suppliers return the getter's object unchanged, and
     * int suppliers narrow it to int. Example: listSupplierFour has index 3, so getValue() returns
     * zzpc.zzb() as is.
     */
    public static final ConfigSupplier listSupplierFour = new ConfigSupplier(3);
    public static final ConfigSupplier listSupplierFive = new ConfigSupplier(4);
    public static final ConfigSupplier listSupplierSix = new ConfigSupplier(5);
    public static final ConfigSupplier listSupplierSeven = new ConfigSupplier(6);
    public static final ConfigSupplier listSupplierEight = new ConfigSupplier(7);
    public static final ConfigSupplier listSupplierNine = new ConfigSupplier(8);
    public static final ConfigSupplier listSupplierTen = new ConfigSupplier(9);
    /**
     * Example: intSupplierEleven carries index 10, which reaches case 10 and returns (int)
     * zzpc.zzal() boxed as an Integer.
     */
    public static final ConfigSupplier intSupplierEleven = new ConfigSupplier(10);
    public static final ConfigSupplier intSupplierTwelve = new ConfigSupplier(11);
    public static final ConfigSupplier intSupplierThirteen = new ConfigSupplier(12);
    public static final ConfigSupplier intSupplierFourteen = new ConfigSupplier(13);
    public static final ConfigSupplier intSupplierFifteen = new ConfigSupplier(14);
    public static final ConfigSupplier listSupplierSixteen = new ConfigSupplier(15);
    public static final ConfigSupplier listSupplierSeventeen = new ConfigSupplier(16);
    public static final ConfigSupplier listSupplierEighteen = new ConfigSupplier(17);
    public static final ConfigSupplier listSupplierNineteen = new ConfigSupplier(18);
    public static final ConfigSupplier listSupplierTwenty = new ConfigSupplier(19);
    public static final ConfigSupplier listSupplierTwentyOne = new ConfigSupplier(20);
    public static final ConfigSupplier listSupplierTwentyTwo = new ConfigSupplier(21);
    public static final ConfigSupplier listSupplierTwentyThree = new ConfigSupplier(22);
    public static final ConfigSupplier listSupplierTwentyFour = new ConfigSupplier(23);
    public static final ConfigSupplier intSupplierTwentyFive = new ConfigSupplier(24);
    public static final ConfigSupplier intSupplierTwentySix = new ConfigSupplier(25);
    public static final ConfigSupplier intSupplierTwentySeven = new ConfigSupplier(26);
    public static final ConfigSupplier listSupplierTwentyEight = new ConfigSupplier(27);
    public static final ConfigSupplier listSupplierTwentyNine = new ConfigSupplier(28);
    /**
     * Index 29 has no case of its own; the default branch serves it and returns zzpc.zzQ().
     */
    public static final ConfigSupplier listSupplierThirty = new ConfigSupplier(29);

    /**
     * Each call invokes the selected static getter again; the instance stores no result.
     */
    @Override
    public final Object getValue() {
        switch (index) {
            // Wraps the primitive result in a new Boolean object, so callers receive an object
            // they can cast to Boolean.
            case 0: return new Boolean(zzpo.zzb());
            case 1: return new Boolean(zzpx.zza());
            case 2: return new Boolean(zzqa.zza());
            case 3: { List flags = FeatureFlags.allFlags; return zzpc.zzb(); }
            case 4: { List flags = FeatureFlags.allFlags; return zzqp.zzd(); }
            case 5: { List flags = FeatureFlags.allFlags; return zzrk.zza(); }
            case 6: { List flags = FeatureFlags.allFlags; return zzqy.zza(); }
            case 7: { List flags = FeatureFlags.allFlags; return zzpc.zze(); }
            case 8: { List flags = FeatureFlags.allFlags; return zzpc.zzl(); }
            case 9: { List flags = FeatureFlags.allFlags; return zzoz.zza(); }
            // The cast narrows the getter's result to int before autoboxing, so these cases return
            // Integer; if the getter returns a wider type, values outside int range lose their
            // high bits.
            case 10: { List flags = FeatureFlags.allFlags; return (int) zzpc.zzal(); }
            case 11: { List flags = FeatureFlags.allFlags; return (int) zzpc.zzao(); }
            case 12: { List flags = FeatureFlags.allFlags; return (int) zzpc.zzak(); }
            case 13: { List flags = FeatureFlags.allFlags; return (int) zzpc.zzaq(); }
            case 14: { List flags = FeatureFlags.allFlags; return (int) zzpc.zzr(); }
            case 15: { List flags = FeatureFlags.allFlags; return zzpc.zzau(); }
            case 16: { List flags = FeatureFlags.allFlags; return zzpc.zzn(); }
            case 17: { List flags = FeatureFlags.allFlags; return zzpc.zzM(); }
            case 18: { List flags = FeatureFlags.allFlags; return zzpc.zzN(); }
            case 19: { List flags = FeatureFlags.allFlags; return zzpc.zzT(); }
            case 20: { List flags = FeatureFlags.allFlags; return zzpc.zzA(); }
            case 21: { List flags = FeatureFlags.allFlags; return zzpc.zzU(); }
            case 22: { List flags = FeatureFlags.allFlags; return zzpc.zzJ(); }
            case 23: { List flags = FeatureFlags.allFlags; return zzpc.zzL(); }
            case 24: { List flags = FeatureFlags.allFlags; return (int) zzpc.zzK(); }
            case 25: { List flags = FeatureFlags.allFlags; return (int) zzpc.zzP(); }
            case 26: { List flags = FeatureFlags.allFlags; return (int) zzpc.zzO(); }
            case 27: { List flags = FeatureFlags.allFlags; return zzpc.zzS(); }
            case 28: { List flags = FeatureFlags.allFlags; return zzpc.zzR(); }
            // Catches index 29 and every unlisted index, so a bad index does not fail here but
            // yields zzpc.zzQ().
            default: { List flags = FeatureFlags.allFlags; return zzpc.zzQ(); }
        }
    }
}
