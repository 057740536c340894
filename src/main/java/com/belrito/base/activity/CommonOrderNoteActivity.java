package com.belrito.base.activity;

/** The screen where the shopper writes a note for the order. */
public class CommonOrderNoteActivity extends BelritoBaseActivity {
    public static int requestCode = 800;
    public android.view.View loadingView;
}
