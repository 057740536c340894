/*
 * Lists the app's stores and lets the shopper mark one. A GET to /api/multi-stores is parsed as a
 * list of MultiStoreDto, and its outcome goes to a ResponseHandler: the list on success, the error
 * message on failure. The adapter and the select button's listener share the selectedStore field.
 * Tapping a row sets that field, shows the select button and rebinds the rows so that only the
 * marked one is bold.
 */
package com.belrito.base.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.google.gson.reflect.TypeToken;

import app.checkout.ui.ResponseHandler;
import app.tasks.SwitchClickListener;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.MultiStoreDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The list of the stores of a multi-store app, read from the app backend (ResponseHandler 9, then
 * DispatchRunnable 14 lists them); a tap marks a store and the select button keeps it
 * (SwitchClickListener 25).
 */
public class CommonMultiStoreListActivity extends BelritoBaseActivity {
    /**
     * The adapter exists from construction and is attached once in onCreate. Its list starts
     * empty, so no rows show until it is filled.
     */
    public StoreListAdapter storeListAdapter = new StoreListAdapter();
    /** The store picked in the list. */
    public io.swagger.client.model.MultiStoreDto selectedStore;
    public View selectButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_list);
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(storeListAdapter);
        selectButton = findViewById(R.id.selectButton);
        // The select button's listener is set up front, but the button is made visible by the
        // first tap on a row.
        selectButton.setOnClickListener(new SwitchClickListener(this, 25));
        ResponseHandler answer = new ResponseHandler(this, 9);
        // The anonymous TypeToken subclass keeps the generic List<MultiStoreDto> type at runtime,
        // so the body is parsed as a list of stores rather than a raw list.
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/multi-stores", null, null,
                new TypeToken<List<MultiStoreDto>>() {}.getType(), new ApiCallback<List<MultiStoreDto>>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // Only the exception's message is passed on, and it may be null.
                        answer.onResult(new Object[]{e.getMessage()}, false);
                    }

                    @Override
                    public void onSuccess(List<MultiStoreDto> stores, int statusCode, Map<String, List<String>> headers) {
                        answer.onResult(new Object[]{stores}, true);
                    }
                });
    }

    /** The stores to pick from; the picked one is bold. */
    public class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List storeList = new ArrayList();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // These padding values are in pixels, not dp, so the rows look different on different
            // screen densities.
            row.setPadding(40, 30, 40, 30);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MultiStoreDto store = (MultiStoreDto) storeList.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(store.getName());
            // The match is by object identity, so a store is bold only if it is the very object
            // that was tapped.
            row.setTypeface(Typeface.DEFAULT, store == selectedStore ? Typeface.BOLD : Typeface.NORMAL);
            row.setOnClickListener(v -> {
                selectedStore = store;
                selectButton.setVisibility(View.VISIBLE);
                // Every row is rebound so that the previously bold row turns back to normal.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return storeList.size();
        }
    }
}
