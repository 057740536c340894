package com.belrito.base.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.model.ProductOptionsHolder;
import com.belrito.base.model.ProductVariantInfo;
import com.belrito.base.model.ShowcaseItem;
import com.belrito.base.util.AppUtils;
import com.google.zxing.integration.android.IntentIntegrator;

import app.dispatch.CallbackDispatcher;
import app.listener.ResourceIds;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A showcase of the store ("showcaseId", else the home showcase): its rows in position order, each
 * with its title and entries. A category entry (or a row's collection link) opens the collection's
 * product list, a URL entry the web page. Its scan button searches for the code the scanner reads.
 */
public class CommonShowcaseFragment extends BaseFragment {
    /** The list style the showcase's search opens with. */
    public static String cornerType = "TYPE1";
    public ShowcaseItem showcase;
    public LinearLayout showcaseLayout;
    /** The screen the showcase is shown in (its scan-to-search starts from it). */
    public BelritoBaseActivity optionsHelper;
    /** The scanner; the code it reads is searched for (CallbackDispatcher.onActivityResult). */
    public final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 0)::onActivityResult);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_showcase, container, false);
        showcaseLayout = rootView.findViewById(R.id.showcaseLayout);
        optionsHelper = (BelritoBaseActivity) requireActivity();
        // The scan intent is built from the host activity and captured by CaptureActivityPortrait
        // with rotation left unlocked. The code read comes back through scanLauncher.
        rootView.findViewById(R.id.scanButton).setOnClickListener(view -> scanLauncher.launch(new IntentIntegrator(optionsHelper)
                .setCaptureActivity(CaptureActivityPortrait.class).setOrientationLocked(false).createScanIntent()));
        // Without arguments or a "showcaseId", the first enabled showcase is shown. Either query
        // gives null when nothing matches, and then the screen stays empty.
        String showcaseId = getArguments() == null ? null : getArguments().getString("showcaseId");
        showcase = showcaseId != null
                ? Realm.getDefaultInstance().where(ShowcaseItem.class).equalTo("showcaseId", showcaseId).findFirst()
                : Realm.getDefaultInstance().where(ShowcaseItem.class).equalTo("enabled", true).findFirst();
        if (showcase != null && showcase.items != null) {
            // Sorting works on a copy, so the stored list keeps its order. A missing position
            // counts as 0, and rows with equal positions keep their stored order because List.sort
            // is stable.
            ArrayList<ProductOptionsHolder> rows = new ArrayList<>(showcase.items);
            rows.sort(Comparator.comparing(row -> row.position == null ? 0 : row.position));
            for (ProductOptionsHolder row : rows) {
                // A row title always opens as a collection, with the row's link as its id.
                addRow(row.title, "CATEGORY", row.link, true);
                if (row.details != null) {
                    for (ProductVariantInfo detail : row.details) {
                        // Entries without a title are left out, whether or not they have a link.
                        if (!TextUtils.isEmpty(detail.title)) {
                            addRow(detail.title, detail.getItemType(), detail.link, false);
                        }
                    }
                }
            }
        }
        return rootView;
    }

    /** A row's title (bold) or one of its entries (indented); a tap opens its link. */
    private void addRow(String title, String type, String link, boolean rowTitle) {
        TextView rowView = new TextView(getSafeContext());
        rowView.setText(title);
        rowView.setTypeface(null, rowTitle ? Typeface.BOLD : Typeface.NORMAL);
        // Entries are indented by 24 pixels; titles are not.
        rowView.setPadding(rowTitle ? 0 : 24, 12, 0, 12);
        if (link != null) {
            rowView.setOnClickListener(view -> open(type, link, title));
        }
        showcaseLayout.addView(rowView);
    }

    /** Opens a showcase entry: a collection in the activity's container, a URL in its web screen. */
    public void open(String type, String link, String title) {
        // Types other than "CATEGORY" and "URL" do nothing on a tap.
        if ("CATEGORY".equals(type)) {
            Bundle args = new Bundle();
            args.putString("from", "SHOWCASE");
            args.putString("categoryId", link);
            args.putString("menuName", title);
            BelritoBaseActivity activity = (BelritoBaseActivity) requireActivity();
            activity.replaceFragment(ResourceIds.container, activity, AppUtils.createFragment("category", true, args), "SHOWCASE", (short) 0);
        } else if ("URL".equals(type)) {
            Intent intent = new Intent(getSafeContext(), CommonShowcaseUrlActivity.class);
            intent.putExtra("url", link);
            startActivity(intent);
        }
    }
}
