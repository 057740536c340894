/*
 * Holds one fixed list of translators as a timed list with a single entry at time 0, which is the
 * only position seek accepts. The kind field is stored, but every method returns the same result
 * for every kind.
 */
package app.translation

import timeline.TimedList
import java.util.ArrayList
import java.util.Collections

class TranslatorList : TimedList {

    /**
     * The list is never copied: one constructor stores an unmodifiable view of the caller's
     * ArrayList, and the other stores the caller's list itself.
     */
    val translators: List<Any>
    val kind: Int

    // Constructor kind=1: takes ArrayList, wraps in Collections.unmodifiableList()
    constructor(list: ArrayList<Any>) {
        kind = 1
        // The view blocks writes through this field, but later changes to the caller's list still
        // show through.
        translators = Collections.unmodifiableList(list)
    }

    // Constructor with an explicit kind
    constructor(translators: List<Any>, kind: Int) {
        this.kind = kind
        // Both branches store the given list unchanged, so kind affects no behaviour.
        when (kind) {
            2 -> {
                this.translators = translators
            }
            else -> {
                this.translators = translators
            }
        }
    }

    override fun getCount(): Int {
        return when (kind) {
            // The count is 1 for every kind.
            0 -> 1
            else -> 1
        }
    }

    override fun getTranslatorsAt(position: Long): List<Any> {
        return when (kind) {
            0 -> {
                // Any non-negative position returns the whole list; a negative one returns an
                // empty list.
                if (position >= 0) translators
                else Collections.emptyList()
            }
            else -> {
                if (position >= 0) translators
                else Collections.emptyList()
            }
        }
    }

    override fun findIndex(time: Long): Int {
        return when (kind) {
            0 -> {
                // Example: time -5 gives 0 and time 10 gives -1, for every kind.
                if (time < 0) 0 else -1
            }
            else -> {
                if (time < 0) 0 else -1
            }
        }
    }

    override fun seek(position: Int): Long {
        return when (kind) {
            0 -> {
                // Any position other than 0 throws IllegalArgumentException; position 0 returns
                // time 0.
                require(position == 0)
                0L
            }
            else -> {
                require(position == 0)
                0L
            }
        }
    }
}
