/*
 * Handles the edit-profile screen's clicks, chosen by the action code: 0 validates and saves the
 * name and phone, and any other code calls the country picker's g with null. Saving requires both
 * names to be non-empty, and each empty field's label and underline turn red. Stored settings and
 * the stored customer then pick one of three update paths. These are a GraphQL customer mutation
 * using the customer's access token, an authenticated basket-service call, or a direct
 * basket-service profile update. Results come back through ProfileUpdateCallback or
 * DataResultCallback.
 */
package app.checkout.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;


import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.shopify.graphql.support.Input;
import com.belrito.base.service.GraphResponseHandler;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;
import app.tasks2.QueryDefinition;
import data.ProductQueries;
import io.realm.Realm;

import graphql.ProfileUpdateInput;
import storefront.MutationQuery;

public final class EditProfileClickListener implements View.OnClickListener {
    public final int action;
    public final CommonEditProfileFragment fragment;

    public EditProfileClickListener(CommonEditProfileFragment commonEditProfileFragment, int action) {
        this.action = action;
        this.fragment = commonEditProfileFragment;
    }


    @Override
    public final void onClick(View view) {
        CommonEditProfileFragment commonEditProfileFragment = this.fragment;
        switch (this.action) {
            case 0:
                commonEditProfileFragment.focusView.requestFocus();
                String firstName = String.valueOf(commonEditProfileFragment.firstNameEdit.getText());
                String lastName = String.valueOf(commonEditProfileFragment.lastNameEdit.getText());
                String phone = String.valueOf(commonEditProfileFragment.phoneEdit.getText());
                boolean valid = true;
                // Both name checks run even when the first fails, so every empty field is marked
                // at once. This method only sets the red marks and never resets them.
                if (TextUtils.isEmpty(commonEditProfileFragment.firstNameEdit.getText().toString())) {
                    commonEditProfileFragment.firstNameLabel.setTextColor(Color.RED);
                    commonEditProfileFragment.firstNameLine.setBackgroundColor(Color.RED);
                    valid = false;
                }
                if (TextUtils.isEmpty(commonEditProfileFragment.lastNameEdit.getText().toString())) {
                    commonEditProfileFragment.lastNameLabel.setTextColor(Color.RED);
                    commonEditProfileFragment.lastNameLine.setBackgroundColor(Color.RED);
                    valid = false;
                }
                if (valid) {
                    if (!ProductQueries.getSettings(Realm.getDefaultInstance()).isExternalAuth()) {
                        // An empty phone field yields null; otherwise phoneCode is prepended to
                        // the number returned by cleanPhoneNumber.
                        String phoneNumber = TextUtils.isEmpty(phone) ? null : commonEditProfileFragment.phoneCode + CommonEditProfileFragment.cleanPhoneNumber(phone);
                        ProfileUpdateCallback updateCallback = new ProfileUpdateCallback(commonEditProfileFragment);
                        String accessToken = ProductQueries.getCustomer(Realm.getDefaultInstance()).getAccessToken();
                        ProfileUpdateInput input = new ProfileUpdateInput();
                        // Every input field is made undefined first, and then only the names and
                        // phone are set. Email, password and marketing consent therefore stay
                        // undefined in the mutation.
                        input.firstName = Input.undefined();
                        input.lastName = Input.undefined();
                        input.email = Input.undefined();
                        input.phone = Input.undefined();
                        input.password = Input.undefined();
                        input.acceptsMarketing = Input.undefined();
                        input.firstName = Input.value(firstName);
                        input.lastName = Input.value(lastName);
                        input.phone = Input.optional(phoneNumber);
                        // Without an access token no request is sent and updateCallback is never
                        // called.
                        if (accessToken != null) {
                            // The mutation is built from the app's query arguments and a
                            // QueryDefinition holding 21, the token and the input, then sent
                            // asynchronously by enqueue.
                            MutationQuery mutation = ProductQueries.buildMutation(AppUtils.getQueryArguments(), new QueryDefinition(21, accessToken, input));
                            BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(new GraphResponseHandler(mutation, updateCallback, 3));
                        }
                    } else if (ProductQueries.getCustomer(Realm.getDefaultInstance()).usesExternalAuth()) {
                        BasketService.runAuthenticated(new DataResultCallback(commonEditProfileFragment, firstName, lastName, 0));
                    } else {
                        BasketService.updateProfile(commonEditProfileFragment.getHostContext(), firstName, lastName, new ProfileUpdateCallback(commonEditProfileFragment, 0));
                    }
                }
                break;
            default:
                commonEditProfileFragment.countryPicker.g(null);
                break;
        }
    }
}
