/*
 * Keeps callbacks in a circular doubly linked list whose head is not stored here but passed into
 * and returned from each call. The caller must keep the returned head. insert links an unlinked
 * node and remove unlinks a linked one.
 */
package app.tasks

import app.common.Checks

class CallbackNode(val owner: TaskExecutor, val callback: Runnable) {
    var next: CallbackNode? = null
    var prev: CallbackNode? = null
    var queued = false

    /**
     * The new node goes just before the head, which is the tail of the ring. A lone node points to
     * itself both ways. With queue set, the new node becomes the head; otherwise the old head
     * stays.
     */
    fun insert(node: CallbackNode?, queue: Boolean): CallbackNode? {
        Checks.checkState(next == null)
        Checks.checkState(prev == null)
        var head = node
        if (head == null) {
            next = this
            prev = next
            head = this
        } else {
            next = head
            prev = head.prev
            if (prev != null) {
                prev!!.next = this
            }
            if (next != null) {
                next!!.prev = if (prev == null) null else prev!!.next
            }
        }
        return if (queue) {
            this
        } else {
            head
        }
    }

    fun remove(head: CallbackNode?): CallbackNode? {
        Checks.checkState(this.next != null)
        Checks.checkState(this.prev != null)
        var h: CallbackNode? = head
        // Removing the head passes the head to the next node. Removing the only node returns null.
        if (h === this) {
            h = next
            if (h === this) {
                h = null
            }
        }
        if (this.next != null) {
            next!!.prev = this.prev
        }
        if (prev != null) {
            prev!!.next = next
        }
        next = null
        prev = next
        return h
    }
}
