/*
 * Stand-in for datatransport's SQLite event store, under the names the app's merged callback
 * calls: the database, its limits, a clock, dropped-event records, the transport-context look-up
 * and transactions.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import clientmetrics.DropReason;
import transport.BackendDestination;
import transport.DestinationContext;
import transportbase.PayloadEncoding;
import java.util.ArrayList;
import java.util.List;

public class EventDatabase {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");
    public final SQLiteDatabase db;
    public final EventDatabaseConfig config = EventDatabaseConfig.DEFAULT;
    public final Clock clock = System::currentTimeMillis;
    public final NamespaceProvider namespaceProvider = () -> "default";
    public final List<Object[]> dropped = new ArrayList<>();

    public EventDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Keeps the drop only in this list; datatransport's store adds the count to a per-source,
     * per-reason row in its database.
     */
    public void recordLogEventDropped(long count, DropReason reason, String source) {
        dropped.add(new Object[] {count, reason, source});
    }

    public Object inTransaction(DbFunction<? super SQLiteDatabase, ?> function) {
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public static Long getTransportContextId(SQLiteDatabase database, DestinationContext destination) {
        BackendDestination backend = (BackendDestination) destination;
        // Matches on backend name and priority only; datatransport's look-up also matches the
        // context's extras.
        return (Long) tryWithCursor(database.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[] {backend.backendName, String.valueOf(backend.priority)}), cursor -> cursor.moveToNext() ? cursor.getLong(0) : null);
    }

    public static Object tryWithCursor(Cursor cursor, DbFunction<? super Cursor, ?> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Clock {
        long getTime();
    }

    public interface NamespaceProvider {
        Object get();
    }
}
