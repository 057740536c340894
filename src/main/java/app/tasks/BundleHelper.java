/*
 * Gathers a screen's named arguments in an ArrayMap and copies them into a new Bundle, each as a
 * Parcelable when it is one and otherwise as a Serializable.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.ArrayMap;

import java.io.Serializable;

/** Collects a screen's arguments by name and hands them on as a Bundle. */
public final class BundleHelper {
    public final ArrayMap<String, Object> values = new ArrayMap<>();

    public static BundleHelper create() {
        return new BundleHelper();
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (int i = 0; i < values.size(); i++) {
            Object value = values.valueAt(i);
            if (value instanceof Parcelable) {
                bundle.putParcelable(values.keyAt(i), (Parcelable) value);
            } else {
                // A value that is neither Parcelable nor Serializable fails this cast with
                // ClassCastException, while a null value goes in as a null Serializable.
                bundle.putSerializable(values.keyAt(i), (Serializable) value);
            }
        }
        return bundle;
    }
}
