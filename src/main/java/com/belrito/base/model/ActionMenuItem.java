package com.belrito.base.model;

/** A side-menu row that runs an action (LOGOUT_MENU) instead of opening a screen. */
public class ActionMenuItem {
    /**
     * Holds the action's name, such as LOGOUT_MENU, in place of a screen.
     */
    public String action;
}
