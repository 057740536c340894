/*
 * Routes clicks from several screens through one View.OnClickListener: onClick switches on the
 * integer type and casts the three untyped slots owner, first and second to whatever that branch
 * needs. The slots are final and set in the constructor, so the creator must pair each type with
 * objects of the matching classes, or the click fails with a ClassCastException. The branches
 * cover a variant info sheet, the app settings page, order tracking, variant option and photo
 * selection, removing a discount code, opening a share link, a phone quick action, product
 * options, and a video mute toggle.
 */
package app.listener;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;

import app.analytics.AnalyticsTracker;
import app.callback.VariantInfoCallback;
import events.VariantSelectedEvent;
import app.integration.VideoPlayerHolder;
import app.prefs.PreferenceHelper;
import app.tasks2.VariantItemAdapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BasketCallback;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonOrderTrackInfoActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.fragment.VariantType2InfoBottomSheetFragment;
import com.belrito.base.model.FulFillmentTrackingInformation;
import com.belrito.base.model.Fulfillment;
import com.belrito.base.model.Media;
import com.belrito.base.model.Order;
import com.belrito.base.model.ShowcaseItemModel;
import com.belrito.base.model.ItemDetailModel;
import com.belrito.base.model.ShareItem;
import com.belrito.base.model.VariantOption;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.util.ProductOptionsHelper;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.view.BelritoTextView;

import io.realm.RealmList;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Click listener shared by several screens; {@link #type} selects the action.
 */
public final class ClickHandler implements android.view.View.OnClickListener {

    /**
     * Chooses the onClick branch: 0 to 8 have their own cases, and every other value, negative
     * ones included, runs the default mute toggle.
     */
    public final int type;
    public final Object owner;
    /**
     * What owner, first and second hold depends on type; for example, type 1 expects a Context in
     * first and a dialog builder in second, and it leaves owner unused.
     */
    public final Object first;
    public final Object second;

    public ClickHandler(Object owner, Object first, Object second, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View$OnClickListener
    public void onClick(View view) {

        // Only the default branch uses this value. It starts at full volume and drops to 0 when
        // the player is audible, so a click turns 0.3 into 0 and turns 0 into 1.0, not back to
        // 0.3.
        float volume = 1.0f;
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (this.type) {
            case 0:
                VariantType2Binder binder = (VariantType2Binder) owner;
                ProductMedia productMedia = (ProductMedia) first;
                // Case 0: owner is the binder, first the media and second the label passed to the
                // callback. The sheet is built before the host check, so a context that is not a
                // BelritoBaseActivity builds it and never shows it.
                DialogFragment fragment = new VariantType2InfoBottomSheetFragment(new VariantInfoCallback(binder, false, (BelritoTextView) second, productMedia, 9), binder.findVariant(productMedia), productMedia, binder.variantData, binder);
                Context hostContext = binder.context;
                if (hostContext instanceof BelritoBaseActivity) {
                    fragment.show(((BelritoBaseActivity) hostContext).getSupportFragmentManager(), "sad");
                }
                return;
            case 1:
                // Opens the app's system settings page
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // first must be an Activity, not just a Context, because the same object is later
                // cast to Activity to start the settings screen.
                Context context = (Context) first;
                // Uri.fromParts builds a package-scheme URI with this app's package name, and that
                // URI tells the settings screen which app to show.
                settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                ((Activity) context).startActivityForResult(settingsIntent, 101);
                ((BelritoAlertDialogBuilder) second).dismiss();
                return;
            case 2:
                OrderShopifyAdapter orderShopifyAdapter = (OrderShopifyAdapter) owner;
                List fulfillments = (List) first;
                // A null or empty fulfillment list does nothing. Otherwise only the first
                // fulfillment's first tracking entry is used, and its URL goes both to analytics
                // and to the "trackingUrl" extra.
                if (fulfillments != null && fulfillments.size() > 0) {
                    AnalyticsTracker.getInstance().trackOrderTracked(((Order) second), ((FulFillmentTrackingInformation) ((Fulfillment) fulfillments.get(0)).getFulFillmentTrackingInformations().get(0)).getUrl());
                    Intent trackingIntent = new Intent(orderShopifyAdapter.context, CommonOrderTrackInfoActivity.class);
                    trackingIntent.putExtra("trackingUrl", ((FulFillmentTrackingInformation) ((Fulfillment) fulfillments.get(0)).getFulFillmentTrackingInformations().get(0)).getUrl());
                    orderShopifyAdapter.context.startActivity(trackingIntent);
                    return;
                }
                return;
            case 3:
                VariantItemAdapter variantItemAdapter = (VariantItemAdapter) owner;
                // The selected media list is replaced with a new empty list on every click, before
                // either branch runs.
                variantItemAdapter.variantAdapter.selectedMedia = new RealmList<>();
                VariantAdapter variantAdapter = variantItemAdapter.variantAdapter;
                final VariantOption variantOption = (VariantOption) first;
                // An option that is not yet selected is added, and it replaces any selected option
                // with the same name. Clicking an option that is already selected deselects it and
                // posts a VariantSelectedEvent.
                if (!variantAdapter.selectedOptions.contains(variantOption)) {
                    // Replace the selected option that has the same key
                    Iterator it = variantAdapter.selectedOptions.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        VariantOption selectedOption = (VariantOption) it.next();
                        if (selectedOption.getName().equals(variantOption.getName())) {
                            // Breaking right after this remove keeps the iterator from advancing
                            // over a collection changed behind it, which the java.util collections
                            // report with ConcurrentModificationException. At most one same-named
                            // option is removed.
                            variantAdapter.selectedOptions.remove(selectedOption);
                            // For example, with only Size M selected, clicking Size L removes M,
                            // leaves the set empty and so clears selectedValues before L is marked
                            // selected.
                            if (variantAdapter.selectedOptions.size() == 0) {
                                variantAdapter.selectedValues.clear();
                            }
                            break;
                        }
                    }
                    VariantItemAdapter.VariantItemHolder variantItemHolder = (VariantItemAdapter.VariantItemHolder) second;
                    variantItemHolder.variantView.setEnabled(true);
                    variantItemHolder.variantView.setAlpha(1.0f);
                    variantItemAdapter.setSelected(variantOption, true);
                    variantItemAdapter.refresh();
                } else {
                    EventBus.getDefault().post(new VariantSelectedEvent());
                    variantItemAdapter.setSelected(variantOption, false);
                    variantItemAdapter.refresh();
                }
                variantItemAdapter.notifyDataSetChanged();
                return;
            case 4:
                VariantItemAdapter photoItemAdapter = (VariantItemAdapter) owner;
                RealmList mediaList = (RealmList) first;
                // positionHolder is a one-element array held by the creator, so the index written
                // here stays in the caller's array after the click.
                int[] positionHolder = (int[]) second;
                // The loop does not stop at a match, so if several media share the selected
                // image's id, the last index wins; if none matches, positionHolder[0] keeps its
                // earlier value.
                Iterator mediaIterator = mediaList.iterator();
                while (mediaIterator.hasNext()) {
                    Media media = (Media) mediaIterator.next();
                    if (media.getId().equals(photoItemAdapter.variantAdapter.selectedImage.getId())) {
                        positionHolder[0] = mediaList.indexOf(media);
                    }
                }
                Intent photoIntent = new Intent(photoItemAdapter.context, AppUtils.getActivityClass("showPhoto", false));
                photoIntent.putExtra("productId", photoItemAdapter.variantAdapter.product.getId());
                photoIntent.putExtra("from", "chooseVariant");
                // With no option selected, the viewer opens at position 0 whatever the loop found.
                if (photoItemAdapter.variantAdapter.selectedOptions.size() == 0) {
                    photoIntent.putExtra("position", 0);
                } else {
                    photoIntent.putExtra("position", positionHolder[0]);
                }
                photoItemAdapter.context.startActivity(photoIntent);
                return;
            case 5:
                CommonBasketActivity basketActivity = (CommonBasketActivity) owner;
                BelritoApplication application = BelritoApplication.instance;
                // The stored set is read with an empty set as the default, so a missing key
                // behaves like having no codes.
                Set<String> discountCodes = application.preferences.getStringSet("discountCodeList", new HashSet<>());
                String removedCode = "";
                // first and second are two code strings. A stored code that matches either one,
                // ignoring case, is chosen, and when several match, the last one visited wins;
                // only that one code is removed.
                for (String code : discountCodes) {
                    if (!code.equalsIgnoreCase((String) first) && !code.equalsIgnoreCase((String) second)) {
                        continue;
                    }
                    removedCode = code;
                }
                discountCodes.remove(removedCode);
                // The key is deleted and then written again with the reduced set, and commit
                // writes it synchronously before the checkout update starts.
                PreferenceHelper.removeKey(application.preferences, "discountCodeList");
                application.preferences.edit().putStringSet("discountCodeList", discountCodes).commit();
                basketActivity.progressLayout.setVisibility(View.VISIBLE);
                BasketService.updateCheckout(basketActivity.getActivityContext(), new BasketCallback(basketActivity, 7));
                return;
            case 6:
                Context launchContext = (Context) second;
                ShareItem shareItem = (ShareItem) first;
                // TextUtils.isEmpty treats null and an empty link alike, so such a share item does
                // nothing, not even analytics.
                if (!TextUtils.isEmpty(shareItem.getLink())) {
                    AnalyticsTracker.getInstance().trackQuickAction(shareItem.realmGet$name(), shareItem.getLink(), shareItem.getCount());
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(shareItem.getLink()));
                    PackageManager packageManager = BelritoApplication.instance.getPackageManager();
                    // Open the link in Messenger when it is installed
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // and that exception is what skips the setPackage call.
                        packageManager.getPackageInfo("com.facebook.orca", 1);
                        viewIntent.setPackage("com.facebook.orca");
                    } catch (PackageManager.NameNotFoundException unused) {
                        // Messenger is not installed; use the default handler
                    }
                    try {
                        // Analytics has already been recorded at this point, so a link that fails
                        // AppUtils.isValidUrl is still tracked but never opened.
                        if (AppUtils.isValidUrl(shareItem.getLink())) {
                            launchContext.startActivity(viewIntent);
                        }
                    } catch (ActivityNotFoundException unused) {
                        // No app can open the link
                    }
                    return;
                } else {
                    return;
                }
            case 7:
                AlertDialogHelper alertDialogHelper = (AlertDialogHelper) owner;
                Integer count = (Integer) first;
                String phone = (String) second;
                AnalyticsTracker.getInstance().trackQuickAction("PHONE", phone, count);
                alertDialogHelper.dialogBuilder.dismiss();
                // new Handler() binds to the Looper of the calling thread, here the UI thread that
                // runs onClick. The runnable, built with code 22, the helper and the number, runs
                // there 500 ms after the dismiss.
                new Handler().postDelayed(new androidx.work.impl.TaskDispatchRunnable(22, alertDialogHelper, phone), 500L);
                return;
            case 8:
                ProductOptionsHelper productOptionsHelper = (ProductOptionsHelper) owner;
                ItemDetailModel itemDetailModel = (ItemDetailModel) first;
                // Options are applied only when the item has a non-null, non-empty option list;
                // otherwise the click does nothing.
                if (itemDetailModel.getOptions() != null && itemDetailModel.getOptions().size() > 0) {
                    productOptionsHelper.applyOptions((ShowcaseItemModel) second, itemDetailModel);
                    return;
                }
                return;
            default:
                // Toggles mute and updates the button icon
                VideoPlayerHolder videoPlayerHolder = (VideoPlayerHolder) owner;
                boolean hasVolume = videoPlayerHolder.getVolume() > 0.0f;
                if (hasVolume) {
                    volume = 0.0f;
                }
                videoPlayerHolder.setVolume(volume);
                // first is used only for its Context to start Glide, and second is the ImageView
                // that receives the icon.
                ViewGroup viewGroup = (ViewGroup) first;
                Context viewContext = viewGroup.getContext();
                // The icon is chosen from the volume read back after setVolume, so it shows the
                // unmute button while sound is on and the mute button at 0.
                RequestBuilder<Drawable> request = Glide.with(viewContext).load(videoPlayerHolder.getVolume() > 0.0f ? DrawableIds.video_unmute_btn : DrawableIds.video_mute_btn);
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.into((ImageView) second);
                return;
        }
    }
}
