package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonMultiStoreListAdapter;
import com.belrito.base.model.AppConfig;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;

import java.util.HashMap;

import app.dispatch.DispatchTask;

/**
 * The currency chooser of the main screen's currency label (request 900): the shop's currencies,
 * read while a loading dialog shows (DispatchTask 16 lists them), the current one marked. A tap
 * picks one, kept as the selected currency, and returns it as "shopneyMCSelectedCurrencyCode"
 * (the shop's own currency feature) or "currencyCode" (the currency converter).
 */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    public RecyclerView recyclerView;
    public Object savedSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonMultiStoreListAdapter adapter = new CommonMultiStoreListAdapter();
        adapter.selection = AppConfig.isIntegrationEnabled("shopneymc") ? AppConfig.getShopneyCurrency() : AppUtils.getSelectedCurrency(this);
        adapter.chooser = this;
        recyclerView.setAdapter(adapter);
        AlertDialog loading = AppUtils.createProgressDialog(this);
        loading.show();
        ProductService.fetchCurrencies((results, success) -> runOnUiThread(success ? new DispatchTask(this, loading, results, 16) : loading::dismiss));
    }

    /** The shopper's pick goes back to the main screen. */
    public void pick(HashMap<String, String> row) {
        Intent data = new Intent();
        // The picked currency is the selected-currency preference that the label and the store queries read.
        BelritoApplication.instance.preferences.edit().putString("currentCurrency", row.get("code")).apply();
        if (AppConfig.isIntegrationEnabled("shopneymc")) {
            AppConfig.shopneyCurrency = row.get("code");
            data.putExtra("shopneyMCSelectedCurrencyCode", row.get("code"));
        } else {
            data.putExtra("currencyCode", row.get("code"));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
