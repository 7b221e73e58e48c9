// Stand-in for a closed data-transport SDK internal (reads transport context rows): only the member this project uses.
package app.mapping;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.transport.context.TransportTarget;
import app.transport.store.EventDatabase;

public final class ContextListReader implements EventDatabase.CursorReader {
    /** Rows of (_id, backend_name, priority, extras), one target each. */
    @Override
    public final Object read(Cursor cursor) {
        List<TransportTarget> targets = new ArrayList<>();
        while (cursor.moveToNext()) {
            targets.add(new TransportTarget(cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
        }
        return targets;
    }
}
