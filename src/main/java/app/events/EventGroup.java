package app.events;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds a tag, a label and an item list. The item list is kept as passed in, so changes made by
 * the caller to that list show up here.
 */
public final class EventGroup
{
	public static final CopyOnWriteArraySet listeners;

	public final List items;

	public final String tag;

	public final String label;

	public EventGroup(final String s, final String n, final List list) {
		this.tag = s;
		this.label = n;
		this.items = list;
	}

	static {
		listeners = new CopyOnWriteArraySet();
	}

	public final String getTag() {
		if (CrashShieldHandler.isObjectCrashing(this)) {
			return null;
		}
		try {
			return this.tag;
		}
		catch (Throwable error) {
			CrashShieldHandler.handleThrowable(error, this);
			return null;
		}
	}

	/**
	 * Returns a new ArrayList each call, so callers can change it without touching items. Returns
	 * null when the crash shield reports this object as crashing or when the copy throws.
	 */
	public final ArrayList copyItems() {
		if (CrashShieldHandler.isObjectCrashing(this)) {
			return null;
		}
		try {
			return new ArrayList(this.items);
		}
		catch (Throwable error) {
			CrashShieldHandler.handleThrowable(error, this);
			return null;
		}
	}

	/**
	 * The listener set is one static set shared by every group. Returns null while the crash
	 * shield flags the class.
	 */
	public static final CopyOnWriteArraySet getListeners() {
		if (CrashShieldHandler.isObjectCrashing(EventGroup.class)) {
			return null;
		}
		try {
			return EventGroup.listeners;
		}
		catch (Throwable error) {
			CrashShieldHandler.handleThrowable(error, EventGroup.class);
			return null;
		}
	}
}
