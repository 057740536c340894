/*
 * Fills the shipping fragment's name and e-mail fields from a fetched customer. A failed answer or
 * a null customer leaves the form as it was.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.Customer;

/** The customer's answer for the shipping step: on success the customer's name and e-mail fill its form. */
public final class FragmentResultRunnable implements Runnable {
    public final Fragment fragment;
    public final boolean success;
    public final Customer customer;
    public final Object[] results;
    public final int kind;

    public FragmentResultRunnable(Fragment fragment, boolean success, Customer customer, Object[] results, int kind) {
        this.fragment = fragment;
        this.success = success;
        this.customer = customer;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The held fragment must be a CommonShippingFragment for this cast to succeed.
        CommonShippingFragment shipping = (CommonShippingFragment) fragment;
        if (success && customer != null) {
            // First and last name are joined with one space, so first name Ana and last name Lee
            // show as "Ana Lee".
            shipping.nameInput.setText(customer.firstName + " " + customer.lastName);
            shipping.emailInput.setText(customer.email);
        }
    }
}
