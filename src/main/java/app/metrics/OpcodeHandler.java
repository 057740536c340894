/*
 * Wraps one int opcode, fixed by the constructor, as a listener that takes a ProductModel.
 * Constructors with no opcode argument set a fixed value of 26, 29, 23, 9, 0, 3 or 25, and invoke
 * and consume only check their argument.
 */
package app.metrics;

import integration.Descriptor;

import listeners.Callback;
import listeners.Consumer;

import settings.Config;

public final class OpcodeHandler implements listeners.Invocable, Consumer
{
	/**
	 * Selects the branch in invoke; values with no case of their own, such as 4 or the 29 set by
	 * the (UsageKey, int) constructor, fall to the default.
	 */
	public final int opcode;

	public OpcodeHandler(final int opcode) {
		this.opcode = opcode;
	}

	public OpcodeHandler(final UsageKey key) {
		this.opcode = 26;
	}

	/**
	 * The index does not become the opcode: this form always sets 29.
	 */
	public OpcodeHandler(final UsageKey key, final int index) {
		this.opcode = 29;
	}

	public OpcodeHandler(final UsageKey key, final int index, final long first, final long second) {
		this.opcode = 23;
	}

	public OpcodeHandler(final UsageKey key, final long value) {
		this.opcode = 9;
	}

	public OpcodeHandler(final UsageKey key, final Descriptor descriptor, final Config config) {
		this.opcode = 0;
	}

	public OpcodeHandler(final UsageKey key, final Object value, final int opcode) {
		this.opcode = opcode;
	}

	public OpcodeHandler(final UsageKey key, final String name, final long first, final long second) {
		this.opcode = 3;
	}

	public OpcodeHandler(final UsageKey key, final boolean flag) {
		this.opcode = 25;
	}

	/**
	 * A template that is not a ProductModel throws ClassCastException; null passes the cast, and
	 * the callback is never called.
	 */
	@Override
	public void consume(final Object template, final Callback callback) {
		// Only the type check of the listener remains
		final ProductModel model = (ProductModel)template;
	}

	/**
	 * Every branch, the default included, only calls getClass, so null throws NullPointerException
	 * whatever the opcode, and a non-ProductModel throws ClassCastException before that.
	 */
	@Override
	public void invoke(final Object obj) {
		final int n = this.opcode;
		final ProductModel model = (ProductModel)obj;
		switch (n) {
			case 0: {
				model.getClass();
				return;
			}
			case 1: {
				model.getClass();
				return;
			}
			case 2: {
				model.getClass();
				return;
			}
			case 3: {
				model.getClass();
				return;
			}
			case 5: {
				model.getClass();
				return;
			}
			case 6: {
				model.getClass();
				return;
			}
			case 7: {
				model.getClass();
				return;
			}
			case 8: {
				model.getClass();
				return;
			}
			case 9: {
				model.getClass();
				return;
			}
			case 10: {
				model.getClass();
				return;
			}
			case 11: {
				model.getClass();
				return;
			}
			case 12: {
				model.getClass();
				return;
			}
			case 13: {
				model.getClass();
				return;
			}
			case 14: {
				model.getClass();
				return;
			}
			case 15: {
				model.getClass();
				return;
			}
			case 16: {
				model.getClass();
				return;
			}
			case 17: {
				model.getClass();
				return;
			}
			case 18: {
				model.getClass();
				return;
			}
			case 19: {
				model.getClass();
				return;
			}
			case 20: {
				model.getClass();
				return;
			}
			case 21: {
				model.getClass();
				return;
			}
			case 22: {
				model.getClass();
				return;
			}
			case 23: {
				model.getClass();
				return;
			}
			case 24: {
				model.getClass();
				return;
			}
			case 25: {
				model.getClass();
				return;
			}
			case 26: {
				model.getClass();
				return;
			}
			case 27: {
				model.getClass();
				return;
			}
			case 28: {
				model.getClass();
				return;
			}
			default: {
				model.getClass();
				return;
			}
		}
	}

}
