/*
 * Shows a product's subscription selling plans in a RecyclerView, grouped under their group names,
 * and adds the chosen variant to the cart with the plan that was tapped. The init block flattens
 * the groups into one list of header strings and plan objects, and getItemViewType tells them
 * apart by element type. onBindViewHolder works out each plan's adjusted price and an optional
 * savings badge. Tapping a plan row sets selectedSellingPlan and calls addToCart, which reads and
 * then resets the quantity field, shows a progress dialog and sends the request through
 * BasketService when no customer is set, or through a GraphQL cart mutation otherwise.
 */
package com.belrito.base.adapter

import app.listener.LayoutIds
import app.listener.ResourceIds
import app.listener.StringIds
import data.ProductQueries
import app.analytics.AnalyticsTracker
import callbacks.DismissDialogCallback
import typeface.TypefaceUtils
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrito.BelritoApplication
import com.belrito.base.fragment.ProductSubscriptionBottomSheetFragment
import com.belrito.base.model.AppConfig
import com.belrito.base.model.FontType
import com.belrito.base.model.Product
import com.belrito.base.model.SellingPlan
import com.shopify.graphql.support.Input
import com.belrito.base.service.AddToCartCallback
import com.belrito.base.service.ApiRequestConfig
import com.belrito.base.service.BasketService
import com.belrito.base.service.MutationRequest
import com.belrito.base.service.CartMutationCallback
import com.belrito.base.util.AlertDialogHelper
import com.belrito.base.util.AppUtils
import com.belrito.base.view.BelritoTextView
import io.realm.Realm
import java.util.ArrayList
import java.util.HashMap
import extensions.inflate
import storefront.VariantInput
import graphql.NodeId

class SellingPlanGroupAdapter(
    val context: Context,
    val product: Product,
    val variantId: String,
    val quantityTv: BelritoTextView?,
    val bottomSheetFragment: ProductSubscriptionBottomSheetFragment
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Group names (String) each followed by that group's selling plans
    val items = ArrayList<Any>()
    /**
     * Set by a plan row's click just before addToCart runs; while null, addToCart takes the plain
     * add-to-cart path with no plan id.
     */
    var selectedSellingPlan: SellingPlan? = null
    /**
     * Read once at construction; the badge can only appear when the module setting is exactly the
     * string "true".
     */
    val showDiscountBadge =
        "true" == AppConfig.getModuleSetting("subscription", "display_discount_badge")

    init {
        // A group with a null or empty name is skipped along with all its plans. For example,
        // groups A (plans p1, p2) and "" (plan p3) give items [A, p1, p2].
        product.subscriptions.forEach { group ->
            if(!TextUtils.isEmpty(group.name)){
                items.add(group.name!!)
                group.sellingPlans?.forEach { sellingPlan ->
                    items.add(sellingPlan)
                }
            }
        }
    }

    inner class SellingPlanHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val sellingPlanTv = itemView.findViewById<BelritoTextView>(ResourceIds.sellingPlanTv)
        val badgeTv = itemView.findViewById<BelritoTextView>(ResourceIds.badgeTv)
        val priceTv = itemView.findViewById<BelritoTextView>(ResourceIds.priceTv)
        /**
         * Assigned in onBindViewHolder, so it stays null until the row has been bound; onClick
         * copies whatever is held at that moment.
         */
        var sellingPlan: SellingPlan? = null

        init {
            TypefaceUtils.setupTextFontTypeface(FontType.DEFAULT, null, sellingPlanTv, itemView.context)
            // Uses the adapter's context, while the other two text views use the item view's
            // context.
            TypefaceUtils.setupTextFontTypeface(FontType.DEFAULT, null, priceTv, context)
            itemView.setOnClickListener(this)
            TypefaceUtils.setupTextFontTypeface(FontType.DEFAULT, null, badgeTv, itemView.context)
        }

        override fun onClick(v: View?) {
            selectedSellingPlan = sellingPlan
            addToCart()
        }
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var titleTv: BelritoTextView

        init {
            // The header layout's root view must be a BelritoTextView, or this cast throws.
            titleTv = itemView as BelritoTextView
            TypefaceUtils.setupTextFontTypeface(FontType.MEDIUM, null, titleTv, itemView.context)
        }
    }

    fun addToCart() {
        AppUtils.hideKeyboard(context)
        // The Realm instance is opened only to look up the variant for analytics, and is closed
        // right after.
        val realm = Realm.getDefaultInstance()
        AnalyticsTracker.trackAddToCart(
            product,
            ProductQueries.getVariant(
                realm,
                variantId
            ),
            1,
            "product_detail_page"
        )
        realm.close()
        var quantityInt = 1
        if (quantityTv != null) {
            // parseInt throws NumberFormatException if the field does not hold a plain integer.
            // The field is reset to "1" only after being read, so the next add starts from one.
            quantityInt = Integer.parseInt(quantityTv.text.toString())
            quantityTv.text = "1"
        }
        val materialDialog = AppUtils.createProgressDialog(context)
        materialDialog.show()
        if(selectedSellingPlan != null) {
            // Both paths hand this adapter and the progress dialog to DismissDialogCallback; the
            // third argument is 0 on the plan path and 1 on the plain path.
            val callback = DismissDialogCallback(this, materialDialog, 0)
            val sellingPlanId = selectedSellingPlan!!.id
            // With no customer, an empty parameter map is passed and the quantity and plan id
            // travel inside AddToCartCallback.
            if (BelritoApplication.instance.customer == null) {
                BasketService.addToCartWithParams(
                    HashMap(),
                    AddToCartCallback(variantId, quantityInt, sellingPlanId, callback)
                )
            } else {
                // With a customer, a single VariantInput carries the quantity and plan id as
                // GraphQL inputs, and the mutation is enqueued, so it completes asynchronously.
                val variantList = java.util.ArrayList<VariantInput>()
                val variantInput = VariantInput(NodeId(variantId))
                variantInput.quantity = Input.value(quantityInt)
                variantInput.sellingPlanId = Input.value(NodeId(sellingPlanId))
                variantList.add(variantInput)
                val apiRequestConfig = ApiRequestConfig(21)
                val mutation = ProductQueries.buildMutation(
                    AppUtils.getQueryArguments(), MutationRequest(variantList, apiRequestConfig, 2)
                )
                BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(
                    CartMutationCallback(
                        mutation,
                        callback,
                        3
                    )
                )
            }
        }else{
            val callback = DismissDialogCallback(this, materialDialog, 1)
            BasketService.addToCart(callback, variantId, quantityInt)
        }
        // Runs at the end of every call, whichever path was taken, without waiting for any
        // callback.
        AlertDialogHelper(context).showSuccess()
    }

    override fun getItemViewType(position: Int): Int {
        // Strings are group headers (type 0) and everything else is a plan (type 1);
        // onCreateViewHolder relies on the same two values.
        return if (items[position] is String) 0 else 1;
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = parent.inflate(LayoutIds.product_selling_plan_group_header)
            return HeaderHolder(view)
        }
        val itemView = parent.inflate(LayoutIds.product_selling_plan_group)
        return SellingPlanHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by holder class, which follows from the view type returned for this
        // position.
        if (holder !is HeaderHolder) {
            val sellingPlanHolder = holder as SellingPlanHolder
            sellingPlanHolder.sellingPlan = items[position] as SellingPlan
            sellingPlanHolder.sellingPlanTv.text = (items[position] as SellingPlan).name
            // Null if variantId matches none of the product's variants; the non-null assertions
            // below then throw.
            val fullPrice = product.variants.find { it.id == variantId }?.price;
            // Variant price after applying the plan's first price adjustment
            val currentPrice = sellingPlanHolder.sellingPlan!!.priceAdjustments.let {
                val variant = product.variants.find { it.id == variantId }!!
                // Only the first adjustment counts, checked in this order: a positive fixed
                // amount, then a positive percentage, then a fixed price. With a variant price of
                // 20: fixedAmount "5" gives 15, percentage 10 gives 20/100*90 = 18, fixedPrice
                // "12" gives 12.
                if (it.isNullOrEmpty() || it.first().value == null) {
                    variant.price
                } else if (it.first().value != null && !TextUtils.isEmpty(it.first().value!!.fixedAmount) && AppUtils.parsePrice(
                        it.first().value!!.fixedAmount!!
                    ) > 0
                ) {
                    variant.price - AppUtils.parsePrice(it.first().value!!.fixedAmount)
                } else if (it.first().value != null && it.first().value!!.percentage != null && it.first().value!!.percentage!! > 0) {
                    variant.price / 100 * (100 - it.first().value!!.percentage!!)
                } else if (it.first().value != null && !TextUtils.isEmpty(it.first().value!!.fixedPrice)) {
                    AppUtils.parsePrice(it.first().value!!.fixedPrice)
                } else {
                    variant.price
                }
            }

            // The full price is passed as the first argument only when it exceeds the adjusted
            // price; otherwise null goes in its place and only the current price is formatted.
            sellingPlanHolder.priceTv.text = AppUtils.formatPriceRange(
                            if(fullPrice!! > currentPrice!!)
                                    AppUtils.formatPrice(fullPrice, product.currency) else null,
                            AppUtils.formatPrice(currentPrice.toString(), product.currency), null, null
                        )
            // The badge needs a first adjustment with a value and the module setting on; in every
            // other case it is hidden.
            if ((items[position] as SellingPlan).priceAdjustments != null &&
                (items[position] as SellingPlan).priceAdjustments!!.isNotEmpty()
                && (items[position] as SellingPlan).priceAdjustments!![0].value != null &&
                showDiscountBadge
                ){
                sellingPlanHolder.badgeTv.visibility = View.VISIBLE
                // "£#$" in the badge text is replaced with the saved amount
                if(fullPrice > currentPrice!!
                    && !TextUtils.isEmpty(
                        (items[position] as SellingPlan).priceAdjustments!![0].value!!.fixedAmount
                ))
                    // Each branch below also needs the full price to exceed the adjusted price. A
                    // fixed amount is shown as-is in the adjustment's currency, and a percentage
                    // as, for example, "10%".
                    sellingPlanHolder.badgeTv.text = sellingPlanHolder.badgeTv.context.getString(StringIds.subscription_badge_save).replace("£#$",
                        AppUtils.formatPrice((items[position] as SellingPlan).priceAdjustments!![0].value!!.fixedAmount,
                            (items[position] as SellingPlan).priceAdjustments!![0].value!!.currency))
                else if(fullPrice > currentPrice!!
                    && (items[position] as SellingPlan).priceAdjustments!![0].value!!.percentage != null)
                    sellingPlanHolder.badgeTv.text = sellingPlanHolder.badgeTv.context.getString(StringIds.subscription_badge_save).replace("£#$",
                        (items[position] as SellingPlan).priceAdjustments!![0].value!!.percentage.toString() + "%")
                else if(fullPrice > currentPrice!!
                    && !TextUtils.isEmpty((items[position] as SellingPlan).priceAdjustments!![0].value!!.fixedPrice)){
                    // For a fixed-price plan the saving is worked out here: a full price of 20 and
                    // a fixed price of 12 give 8.
                    val discount = fullPrice - currentPrice!!;
                    sellingPlanHolder.badgeTv.text = sellingPlanHolder.badgeTv.context.getString(StringIds.subscription_badge_save).replace("£#$",
                        AppUtils.formatPrice(discount, (items[position] as SellingPlan).priceAdjustments!![0].value!!.currency))
                }else sellingPlanHolder.badgeTv.visibility = View.GONE
            }else sellingPlanHolder.badgeTv.visibility = View.GONE
        } else {
            // Header rows show the group name that the init block stored as a String.
            holder.titleTv.text = items[position] as String
        }
    }
}
