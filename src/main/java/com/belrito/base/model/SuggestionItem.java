package com.belrito.base.model;

/** An address suggestion of the shipping form: its text and the place it stands for. */
public class SuggestionItem {
    /**
     * Both fields are final and set only by the constructor.
     */
    public final String text;
    public final String placeId;

    public SuggestionItem(String text, String placeId) {
        this.text = text;
        this.placeId = placeId;
    }
}
