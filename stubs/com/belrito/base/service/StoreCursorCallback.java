/*
 * Stand-in for a datatransport cursor step that R8 merged under this name (kind 3): each row
 * (count, transport_name) of expired events is recorded as dropped for being too old.
 */
package com.belrito.base.service;

import android.database.Cursor;

import clientmetrics.DropReason;
import eventstore.DbFunction;
import eventstore.EventDatabase;

public final class StoreCursorCallback implements DbFunction<Cursor, Object> {
    public final EventDatabase store;
    public final int kind;

    public StoreCursorCallback(EventDatabase store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            store.recordLogEventDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }
}
