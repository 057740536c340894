/*
 * Stand-in for an R8-merged class of the app's build under a Firebase Messaging name: the event the
 * app's internal tracker is sent (b_2 name, c_2 category, d_2 label, e_2 value); as datatransport's
 * metrics builder, b_2 the namespace, c_2 the upload window, d_2 the source metrics, e_2 the usage.
 */
package com.google.firebase.messaging;

public class p_2 {
    public Object b_2;
    public Object c_2;
    public Object d_2;
    public Object e_2;

    public p_2() {
    }

    /** As datatransport's metrics builder (kind 12): the source metrics start as an empty list. */
    public p_2(int kind) {
        d_2 = new java.util.ArrayList<>();
    }
}
