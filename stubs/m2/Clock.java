// Stand-in for a closed Google Play services internal (its clock interface): only what this project uses.
package m2;

public interface Clock {
    long currentTimeMillis();

    long elapsedRealtime();
}
