package r5;

import com.priveria.core.stations.Station;

import java.util.function.BiConsumer;

/**
 * A station's .m3u playlist request (com.bumptech.glide.i_2 reads it): p is the station, q plays
 * the stream url found in the playlist for that station.
 */
public final class b_2 {
    public final BiConsumer<Station, String> q;
    public final Station p;

    public b_2(BiConsumer<Station, String> q, Station p) {
        this.q = q;
        this.p = p;
    }
}
