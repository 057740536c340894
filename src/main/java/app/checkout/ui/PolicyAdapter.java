/*
 * Shows the shop policies on the review screen as a run of small text views, mixing ShopPolicy
 * items with separator strings so that they read as one sentence. Each bound row gets an
 * ActionClickListener of kind 0 that opens the policy page; separators get the listener too, but
 * it ignores values that are not policies.
 */
package app.checkout.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ColorIds;
import app.listener.LayoutIds;
import app.listener.StringIds;

import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonReviewFragment$PolicyAdapter$PolicyHolder;
import com.belrito.base.model.ShopPolicy;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;

import io.realm.RealmList;

public final class PolicyAdapter extends RecyclerView.Adapter {
    public final CommonReviewFragment fragment;
    /**
     * Holds ShopPolicy objects and String separators in display order, and getItemCount counts
     * both kinds.
     */
    public final ArrayList items = new ArrayList();

    public PolicyAdapter(CommonReviewFragment commonReviewFragment, RealmList realmList) {
        this.fragment = commonReviewFragment;
        // Policies are listed as "a, b and c"
        for (int i = 0; i < realmList.size(); i++) {
            // Example with three policies A, B and C: index 0 adds A and ", "; index 1 equals
            // size-2, so it adds B and the localized "and" separator; index 2 adds only C. That
            // gives five items. One policy gives just that item, and an empty list gives none.
            if (i == realmList.size() - 2) {
                this.items.add(realmList.get(i));
                this.items.add(" " + commonReviewFragment.getString(StringIds.checkout_button_title_and) + " ");
            } else if (i == realmList.size() - 1) {
                this.items.add(realmList.get(i));
            } else {
                this.items.add(realmList.get(i));
                this.items.add(", ");
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BelritoTextView view = (BelritoTextView) LayoutInflater.from(this.fragment.getSafeContext()).inflate(LayoutIds.item_policy, viewGroup, false);
        CommonReviewFragment$PolicyAdapter$PolicyHolder playoutHolder = new CommonReviewFragment$PolicyAdapter$PolicyHolder(view);
        playoutHolder.policyText = view;
        return playoutHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CommonReviewFragment$PolicyAdapter$PolicyHolder playoutHolder = (CommonReviewFragment$PolicyAdapter$PolicyHolder) viewHolder;
        Object obj = this.items.get(i);
        playoutHolder.policyText.setPadding(0, 0, 0, 0);
        // Both branches apply the fragment's font at size 12. Policies show their title in the
        // gray text color, and separators are turned into text by string concatenation and use the
        // privacy text color.
        if (obj instanceof ShopPolicy) {
            BelritoTextView belritoTextView = playoutHolder.policyText;
            CommonReviewFragment commonReviewFragment = this.fragment;
            belritoTextView.applyFont(commonReviewFragment.textFont, commonReviewFragment.getSafeContext());
            playoutHolder.policyText.setTextSize(12);
            playoutHolder.policyText.setText(((ShopPolicy) obj).getTitle());
            playoutHolder.policyText.setTextColor(this.fragment.getSafeContext().getResources().getColor(ColorIds.base_gray_text_color));
        } else {
            BelritoTextView belritoTextView2 = playoutHolder.policyText;
            CommonReviewFragment commonReviewFragment2 = this.fragment;
            belritoTextView2.applyFont(commonReviewFragment2.textFont, commonReviewFragment2.getSafeContext());
            playoutHolder.policyText.setTextSize(12);
            playoutHolder.policyText.setText(obj + "");
            playoutHolder.policyText.setTextColor(this.fragment.getSafeContext().getResources().getColor(ColorIds.privacy_text_color));
        }
        // A new listener is made on every bind, holding the item at this position.
        playoutHolder.itemView.setOnClickListener(new ActionClickListener(0, this, obj));
    }
}
