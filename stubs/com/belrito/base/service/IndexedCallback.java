/*
 * Stand-in for a datatransport cursor step that R8 merged under this name (kind 14): the transport
 * contexts of the rows read (_id, backend_name, priority, extras).
 */
package com.belrito.base.service;

import android.database.Cursor;
import android.util.Base64;

import eventstore.DbFunction;
import transport.BackendDestination;

import java.util.ArrayList;
import java.util.List;

public final class IndexedCallback implements DbFunction<Cursor, Object> {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        List<BackendDestination> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(new BackendDestination(cursor.getString(1), cursor.getInt(2),
                    extras == null ? null : Base64.decode(extras, Base64.DEFAULT)));
        }
        return contexts;
    }
}
