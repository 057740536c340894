package com.belrito.base.service;

/** The Branch deep-link session's pending work. */
public class BranchService {
    /**
     * ArrayList is not synchronized, so adding and running from different threads needs outside
     * locking.
     */
    public final java.util.ArrayList<Runnable> pending = new java.util.ArrayList<>();
}
