// Stand-in for datatransport's reader of the last metrics upload time: the window from then to now.
package eventstore;

import android.database.Cursor;
import clientmetrics.UploadWindow;

public final class LastUploadReader implements DbFunction<Cursor, Object> {
    public final long now;

    public LastUploadReader(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Cursor cursor) {
        cursor.moveToNext();
        return new UploadWindow(cursor.getLong(0), now);
    }
}
