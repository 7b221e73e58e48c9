// Stand-in for a closed data-transport SDK internal (its SQLite event store): only the members this project uses.
package app.transport.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.time.Clock;
import app.transport.metrics.DropReason;
import scheduling.EventStore;

public final class EventDatabase implements EventStore {
    private final SQLiteDatabase database;
    public final Clock clock;
    public final StoreConfig config;

    public EventDatabase(SQLiteDatabase database, Clock clock, StoreConfig config) {
        this.database = database;
        this.clock = clock;
        this.config = config;
    }

    public final SQLiteDatabase getDatabase() {
        return database;
    }

    /** Reads the cursor with the reader, then closes it. */
    public static Object tryWithCursor(Cursor cursor, CursorReader reader) {
        try {
            return reader.read(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the dropped events of one log source and reason. */
    public final void recordDroppedEvent(long count, DropReason reason, String logSource) {
        // The check and the write share no transaction here, unlike the data-transport SDK, which
        // runs both in one.
        SQLiteDatabase db = getDatabase();
        String[] key = {logSource, String.valueOf(reason.ordinal())};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        boolean exists;
        try {
            exists = cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.ordinal()});
        } else {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }

    /** The store's settings. */
    public static final class StoreConfig {
        public final long cleanupAgeMillis;

        public StoreConfig(long cleanupAgeMillis) {
            this.cleanupAgeMillis = cleanupAgeMillis;
        }
    }

    /** Turns the rows of a cursor into a value. */
    public interface CursorReader {
        Object read(Cursor cursor);
    }
}
