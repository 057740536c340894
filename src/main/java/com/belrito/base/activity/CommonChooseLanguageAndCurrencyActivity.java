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
import com.belrito.base.model.LanguageOption;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dispatch.DispatchTask;

/**
 * The chooser of the main screen's currency label (request 900): the shop's languages and the
 * store list's row when the shop offers them, then its currencies, read while a loading dialog
 * shows (DispatchTask 16 lists them), the current one marked. A tap picks a language
 * ("languageCode"), a store from the store list ("multiStoreSelectedStore") or a currency, kept as
 * the selected currency and returned as "shopneyMCSelectedCurrencyCode" (the shop's own currency
 * feature) or "currencyCode" (the currency converter).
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
        // The current choice is the shopneymc currency when that integration is on, and otherwise
        // the selected currency. The adapter marks it.
        adapter.selection = AppConfig.isIntegrationEnabled("shopneymc") ? AppConfig.getShopneyCurrency() : AppUtils.getSelectedCurrency(this);
        adapter.chooser = this;
        recyclerView.setAdapter(adapter);
        // The dialog stays up until the currencies arrive. On failure it is only dismissed, and
        // the list stays empty.
        AlertDialog loading = AppUtils.createProgressDialog(this);
        loading.show();
        // The answer may come on another thread, so both branches run on the UI thread. On success
        // DispatchTask 16 gets the dialog and the full rows: languages, store, then currencies.
        ProductService.fetchCurrencies((results, success) -> runOnUiThread(success
                ? new DispatchTask(this, loading, new Object[]{choices((List<HashMap<String, String>>) results[0])}, 16) : loading::dismiss));
    }

    /** The shop's languages and, in a multi-store app, the store row (its list), before the currencies. */
    private List<HashMap<String, String>> choices(List<HashMap<String, String>> currencies) {
        List<HashMap<String, String>> rows = new ArrayList<>();
        // Languages are listed when the app is multi-store or the shopifylocale integration is on.
        if (AppConfig.isMultiStore() || AppConfig.isIntegrationEnabled("shopifylocale")) {
            for (LanguageOption option : AppConfig.getLanguageOptions()) {
                rows.add(row("language", option.getLanguageCode(), option.getDisplayName()));
            }
        }
        if (AppConfig.isMultiStore()) {
            // The store row's code is empty. pick sends it by its kind, before any code is read.
            rows.add(row("store", "", getString(R.string.multi_store_title_change)));
        }
        // The currency rows come last. Any row whose kind is neither "store" nor "language" is
        // treated as a currency by pick.
        rows.addAll(currencies);
        return rows;
    }

    private static HashMap<String, String> row(String kind, String code, String name) {
        HashMap<String, String> row = new HashMap<>();
        row.put("kind", kind);
        row.put("code", code);
        row.put("name", name);
        return row;
    }

    /** The shopper's pick goes back to the main screen; the store row opens the store list first. */
    public void pick(HashMap<String, String> row) {
        if ("store".equals(row.get("kind"))) {
            // The store list's answer comes back through onActivityResult.
            startActivityForResult(new Intent(this, CommonMultiStoreListActivity.class), 1);
            return;
        }
        Intent data = new Intent();
        if ("language".equals(row.get("kind"))) {
            // The app restarts in the picked language (AppUtils.getCurrentLocale).
            BelritoApplication.instance.preferences.edit().putString("language", row.get("code")).apply();
            data.putExtra("languageCode", row.get("code"));
        } else {
            // The picked currency is the selected-currency preference that the label and the store queries read.
            BelritoApplication.instance.preferences.edit().putString("currentCurrency", row.get("code")).apply();
            if (AppConfig.isIntegrationEnabled("shopneymc")) {
                // The in-memory value is updated too, along with the preference.
                AppConfig.shopneyCurrency = row.get("code");
                data.putExtra("shopneyMCSelectedCurrencyCode", row.get("code"));
            } else {
                data.putExtra("currencyCode", row.get("code"));
            }
        }
        // The result is set before finish so the main screen receives it.
        setResult(RESULT_OK, data);
        finish();
    }

    /** A store kept in the store list (SwitchClickListener 25) goes back to the main screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, since this screen starts only the store list. A
        // cancelled store list leaves this screen open.
        if (resultCode == RESULT_OK) {
            // The store is read from the preference where the store list kept it, not from the
            // returned intent.
            setResult(RESULT_OK, new Intent().putExtra("multiStoreSelectedStore",
                    BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", null)));
            finish();
        }
    }
}
