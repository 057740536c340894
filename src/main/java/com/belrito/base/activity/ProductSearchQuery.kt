/*
 * Plays two roles that read the same untyped constructor values in different ways. As a
 * RootQueryDefinition, appendQuery writes a search field into the RootQuery's StringBuilder. It
 * treats activity as the search text, searchParams as SearchParams, afterCursor as a cursor
 * string, and the last two as lists. As a UiThreadPoster, postToUiThread treats those values as
 * Ref holders and a callback, and posts a ProductSearchRunnable to a BaseProductDetailActivity. An
 * instance therefore works for only one of the two calls; the other fails on its casts.
 */
package com.belrito.base.activity

import com.belrito.base.model.SearchParams
import com.belrito.base.service.UiThreadPoster
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ActionCallback
import data.ProductQueries
import fragments.ProductFieldsFragment
import kotlin.jvm.internal.Ref
import query.ProductType
import querybuilder.UserModel
import querytext.QueryText
import storefront.ArgumentListWriter
import storefront.FieldsBuilder
import storefront.FilterInput
import storefront.RootQuery
import storefront.RootQueryDefinition
import storefront.SortKey
import storefront.UnavailableProductsMode
import tasks.ProductSearchRunnable
import java.io.Serializable
import java.util.ArrayList

/**
 * Shared holder for the product search: builds the search query text and
 * posts the search result back to the product detail screen.
 */
class ProductSearchQuery(
    @JvmField val activity: Any?,
    @JvmField val searchParams: Serializable?,
    @JvmField val afterCursor: Serializable?,
    productTypes: Serializable?,
    @JvmField val productFilters: Any?
) : UiThreadPoster, RootQueryDefinition {

    /**
     * Kept as Any? because postToUiThread reads it as a Ref.BooleanRef while appendQuery reads it
     * as a List<ProductType>.
     */
    @JvmField
    val productTypes: Any? = productTypes

    override fun postToUiThread(params: Array<out Any?>?, isForOutput: Boolean) {
        val callback = productFilters as ActionCallback
        // The runnable receives searchParams as an ObjectRef, afterCursor and productTypes as
        // BooleanRefs, productFilters as the ActionCallback, and the code 1.
        val runnable = ProductSearchRunnable(
            searchParams as Ref.ObjectRef<*>,
            afterCursor as Ref.BooleanRef,
            productTypes as Ref.BooleanRef,
            callback,
            1
        )
        (activity as BaseProductDetailActivity).runOnUiThread(runnable)
    }

    override fun appendQuery(builder: RootQuery) {
        builder.addField("search")
        val buffer = builder.builder as StringBuilder
        buffer.append("(query:")
        // In this role activity holds the search text, which appendQuoted writes in quoted form.
        UserModel.appendQuoted(buffer, (activity as String).toString())
        // Each addArgument call comes before its value, and the value is then appended raw to the
        // same buffer.
        val writer = ArgumentListWriter(buffer, false)
        val pageSize = AppUtils.getPageSize()
        writer.addArgument("first")
        buffer.append(pageSize)
        val reverse = (searchParams as SearchParams).reverse
        writer.addArgument("reverse")
        buffer.append(reverse)
        (afterCursor as String?)?.let {
            writer.addArgument("after")
            UserModel.appendQuoted(buffer, it)
        }
        (productTypes as List<ProductType>?)?.let { types ->
            writer.addArgument("types")
            buffer.append('[')
            // The separator starts empty and becomes a comma after the first item, so the types
            // [A, B] give "[A,B]" and an empty list still gives "[]".
            var sep = ""
            for (type in types) {
                buffer.append(sep)
                buffer.append(type.toString())
                sep = ","
            }
            buffer.append(']')
        }
        (productFilters as ArrayList<FilterInput>?)?.let {
            writer.addArgument("productFilters")
            buffer.append('[')
            var sep = ""
            for (filter in it) {
                buffer.append(sep)
                filter.appendTo(buffer)
                sep = ","
            }
            buffer.append(']')
        }
        (searchParams.sortKey as SortKey?)?.let {
            writer.addArgument("sortKey")
            buffer.append(it.toString())
        }
        // The setting is read through the default Realm instance, and `true ==` sends both false
        // and null to SHOW.
        val availability = if (true == ProductQueries.getSettings(io.realm.Realm.getDefaultInstance()).isHideUnavailableProducts()) {
            UnavailableProductsMode.HIDE
        } else {
            UnavailableProductsMode.SHOW
        }
        writer.addArgument("unavailableProducts")
        buffer.append(availability.toString())
        // Closes the argument list and opens the selection set for the search field.
        buffer.append(')')
        buffer.append('{')
        buffer.append("pageInfo")
        buffer.append('{')
        com.google.android.gms.internal.measurement.a_2.m(',', '}', "hasPreviousPage", "hasNextPage", buffer)
        QueryText.appendFields(',', '{', "productFilters", "id", buffer)
        QueryText.appendFields(',', ',', "type", "label", buffer)
        QueryText.appendFields(',', '{', "values", "id", buffer)
        QueryText.appendFields(',', ',', "input", "label", buffer)
        buffer.append(',')
        buffer.append("count")
        buffer.append('}')
        buffer.append('}')
        QueryText.appendFields(',', '{', "edges", "cursor", buffer)
        buffer.append(',')
        buffer.append("node")
        buffer.append('{')
        buffer.append("__typename")
        // __typename is requested next to an inline fragment on Product, whose fields
        // ProductFieldsFragment writes through a FieldsBuilder over this same buffer.
        val helper = ProductFieldsFragment(14)
        buffer.append(',')
        buffer.append("... on ")
        buffer.append("Product")
        buffer.append('{')
        helper.buildProductQuery(FieldsBuilder(26, buffer))
        buffer.append('}')
        buffer.append('}')
        buffer.append('}')
        com.google.android.gms.internal.measurement.a_2.v(buffer, ',', "totalCount", '}')
    }
}
