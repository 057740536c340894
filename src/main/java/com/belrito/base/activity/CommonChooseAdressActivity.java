package com.belrito.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/** The address book: the customer's addresses, to pick one or edit them. */
public class CommonChooseAdressActivity extends BelritoBaseActivity {
    public View addButton;
    public View progressLayout;
    public LinearLayout addressLayout;
    public RecyclerView recyclerView;

    public void loadAddresses() {
    }

    /** The list of the addresses. */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CommonChooseAdressActivity activity = CommonChooseAdressActivity.this;
        public final ArrayList<Object> addresses;

        public AddressAdapter(ArrayList<Object> addresses) {
            this.addresses = addresses;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new android.widget.TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((android.widget.TextView) holder.itemView).setText(String.valueOf(addresses.get(position)));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
