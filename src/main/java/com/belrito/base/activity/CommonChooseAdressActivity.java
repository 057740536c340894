package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.model.Customer;
import com.belrito.base.model.CustomerAdress;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * The address book: the signed-in customer's addresses, read from the store when it opens and
 * when it comes back; each row makes its address the default one, edits or deletes it, and the add
 * button opens the address form.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {
    public View addButton;
    public View progressLayout;
    public LinearLayout addressLayout;
    public RecyclerView recyclerView;
    public String customerAccessToken;
    public CustomerAdress defaultAddress;
    public String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        from = getIntent().getStringExtra("from");
        addButton = findViewById(R.id.addButton);
        // A new address is written on the checkout's address form, as a row's edit button opens it.
        addButton.setOnClickListener(v -> startActivity(new Intent(this, AppUtils.getActivityClass("checkout", false)).putExtra("from", "addressCreate")));
        progressLayout = findViewById(R.id.progressLayout);
        addressLayout = findViewById(R.id.addressLayout);
        recyclerView = findViewById(R.id.recyclerView);
        Customer customer = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
        // This is kept from the customer signed in when the screen was created.
        customerAccessToken = customer.getAccessToken();
        loadAddresses();
    }

    /** Back from the address form: the book is read again with what it saved. */
    @Override
    protected void onRestart() {
        // onRestart runs only when the screen returns after being stopped, never on first
        // creation, so onCreate's load is not repeated.
        super.onRestart();
        loadAddresses();
    }

    public void loadAddresses() {
        // The add button stays off while the book is being read.
        addButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        BasketService.fetchAddresses(this, new ChooseAddressCallback(this, 1));
    }

    /** The list of the addresses. */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The screen's views and defaultAddress are reached through this.
         */
        public final CommonChooseAdressActivity activity = CommonChooseAdressActivity.this;
        /**
         * The list is held as given, so later changes to it show only after a notify.
         */
        public final ArrayList<Object> addresses;

        public AddressAdapter(ArrayList<Object> addresses) {
            this.addresses = addresses;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CustomerAdress address = (CustomerAdress) addresses.get(position);
            ((TextView) holder.itemView.findViewById(R.id.addressText)).setText(address.getAddress1() + ", " + address.getCity());
            View defaultButton = holder.itemView.findViewById(R.id.defaultButton);
            // defaultAddress must be set before rows are bound. The default address's own row
            // hides its default button.
            defaultButton.setVisibility(address.getId().equals(defaultAddress.getId()) ? View.GONE : View.VISIBLE);
            // Action 0 makes this address the default, 1 edits it and 2 deletes it.
            defaultButton.setOnClickListener(new AddressItemClickListener(this, address, 0));
            holder.itemView.findViewById(R.id.editButton).setOnClickListener(new AddressItemClickListener(this, address, 1));
            holder.itemView.findViewById(R.id.deleteButton).setOnClickListener(new AddressItemClickListener(this, address, 2));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
