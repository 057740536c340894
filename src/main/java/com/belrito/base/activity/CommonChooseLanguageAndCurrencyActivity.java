package com.belrito.base.activity;

import androidx.recyclerview.widget.RecyclerView;

/** The language, currency and store chooser: its list and the selection it started with. */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    public RecyclerView recyclerView;
    public Object savedSelection;
}
