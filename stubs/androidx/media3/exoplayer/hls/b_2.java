// Stand-in for a closed data-transport SDK internal under a scrambled name (kind 15: reads the dropped-event rows into a health report): only what this project uses.
package androidx.media3.exoplayer.hls;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.DataBundle;
import app.transport.metrics.HealthMetrics;
import app.transport.store.EventDatabase;

public final class b_2 implements EventDatabase.CursorReader {
    public final Object p;
    public final Object q;
    public final Object r;
    public final int kind;

    public b_2(Object store, Object map, Object bundle, int kind) {
        this.p = store;
        this.q = map;
        this.r = bundle;
        this.kind = kind;
    }

    /** Rows of (log_source, reason, events_dropped_count): grouped by source in the map, then the bundle's list gets each group. */
    @Override
    public final Object read(Cursor cursor) {
        Map<String, List<long[]>> bySource = (Map<String, List<long[]>>) q;
        while (cursor.moveToNext()) {
            bySource.computeIfAbsent(cursor.getString(0), key -> new ArrayList<>()).add(new long[]{cursor.getInt(1), cursor.getLong(2)});
        }
        DataBundle bundle = (DataBundle) r;
        ((List) bundle.second).addAll(bySource.entrySet());
        return new HealthMetrics(bundle);
    }
}
