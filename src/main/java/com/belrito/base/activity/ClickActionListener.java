/*
 * Dispatches four unrelated click actions, picked by the type given at construction, with the two
 * Object fields cast to whatever that case needs. Type 0 opens a showcase URL, type 1 reloads one
 * basket line through a storefront query behind a progress overlay, and type 2 records order
 * tracking in analytics and opens the tracking page. Any other type toggles the video player's
 * mute and swaps its icon. Passing the wrong pair of objects for the chosen type fails with
 * ClassCastException when the click happens.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Order;
import com.belrito.base.model.ShowcaseItem;
import com.belrito.base.service.ListRequest;
import com.belrito.base.service.ResultListener;
import com.belrito.base.util.AppUtils;

import app.analytics.AnalyticsTracker;
import graphql.NodeId;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.listener.DrawableIds;
import app.listener.StringIds;

import java.util.ArrayList;

import data.ProductQueries;
import storefront.CartLine;
import storefront.RootQuery;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    /**
     * Holds a ShowcaseItem, CommonBasketActivity, CommonOrderDetailActivity or
     * VideoFullscreenActivity, depending on type.
     */
    public final Object first;
    /**
     * Holds the matching second argument: the product detail activity, the CartLine, the tracking
     * URL string or the mute ImageView.
     */
    public final Object second;

    public ClickActionListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                String url = ((ShowcaseItem) first).getUrl();
                // A showcase item without a URL makes the click do nothing.
                if (url != null) {
                    BelritoBaseActivity activity = (BaseProductDetailActivity) second;
                    Intent intent = new Intent(activity.getCurrentActivity(), CommonShowcaseUrlActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("pendingTransation", "bottom");
                    activity.getCurrentActivity().startActivity(intent);
                }
                return;
            }
            case 1: {
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) first;
                // 0 is View.VISIBLE. The overlay is shown before the network and cart checks, so
                // it is already up when any of the three outcomes reaches the callback.
                commonBasketActivity.progressLayout.setVisibility(0);
                Context context = commonBasketActivity.getCurrentActivity();
                NodeId id = ((CartLine) second).getId();
                BasketResultCallback callback = new BasketResultCallback(commonBasketActivity, 6);
                // Without a network connection the callback gets a failure whose single element is
                // the localized no-internet message.
                if (!AppUtils.isNetworkAvailable(context)) {
                    callback.onResult(new Object[]{BelritoApplication.instance.getResources()
                            .getString(StringIds.application_alert_message_no_internet_content)}, false);
                } else if (BelritoApplication.instance.currentCart == null) {
                    // No cart: fails with an empty result array, so the callback gets no
                    // message.
                    callback.onResult(new Object[0], false);
                } else {
                    // The id list holds only this line's node id, so the query covers just that
                    // one line.
                    ArrayList list = new ArrayList<>();
                    list.add(id);
                    RootQuery request = ProductQueries.buildQuery(AppUtils.getQueryArguments(), new ListRequest(1, list));
                    // The request is enqueued rather than run inline, so onClick returns at once
                    // and the basket callback receives the outcome through ResultListener.
                    BelritoApplication.instance.getGraphClient().queryGraph(request).enqueue(new ResultListener(callback, 1));
                }
                return;
            }
            case 2: {
                CommonOrderDetailActivity commonOrderDetailActivity = (CommonOrderDetailActivity) first;
                AnalyticsTracker.getInstance();
                Order order = commonOrderDetailActivity.order;
                String str = (String) second;
                // The same tracking URL is sent to analytics with the order and then passed to the
                // tracking screen under the trackingUrl extra.
                AnalyticsTracker.trackOrderTracked(order, str);
                Intent intent = new Intent(commonOrderDetailActivity, CommonOrderTrackInfoActivity.class);
                intent.putExtra("trackingUrl", str);
                commonOrderDetailActivity.startActivity(intent);
                return;
            }
            default: {
                VideoFullscreenActivity videoFullscreenActivity = (VideoFullscreenActivity) first;
                // Toggles between silent and full volume: any volume above 0 becomes 0, and 0
                // becomes 1.0.
                videoFullscreenActivity.getPlayer().setVolume(videoFullscreenActivity.getPlayer().getVolume() > 0.0f ? 0.0f : 1.0f);
                // Reads the volume after the toggle. A just-muted player (volume 0) loads the mute
                // drawable, and an unmuted one (volume 1.0) loads the unmute drawable.
                RequestBuilder<Drawable> request = Glide.with(videoFullscreenActivity)
                        .load(videoFullscreenActivity.getPlayer().getVolume() > 0.0f ? DrawableIds.video_unmute_btn : DrawableIds.video_mute_btn);
                // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's
                // disk cache.
                request.diskCacheStrategy(DiskCacheStrategy.ALL);
                request.into((ImageView) second);
                return;
            }
        }
    }
}
