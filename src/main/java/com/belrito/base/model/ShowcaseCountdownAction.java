package com.belrito.base.model;

/** A countdown banner that links to a category: its date, text colour and link. */
public class ShowcaseCountdownAction {
    public String date;
    public String textColor;
    public String link;
    /**
     * False unless set, as Java gives every boolean field.
     */
    public boolean numbersVisible;
    /** Whether the banner hides when its time is up (null: it stays). */
    public Boolean hideWhenFinished;
}
