/*
 * Stand-in for an R8-merged class of the app's build under a Firebase Messaging name: the event the
 * app's internal tracker is sent (b_2 name, c_2 category, d_2 label, e_2 value).
 */
package com.google.firebase.messaging;

public class p_2 {
    public String b_2;
    public String c_2;
    public String d_2;
    public Float e_2;
}
