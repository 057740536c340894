package com.belrito.base.activity

import com.belrito.base.model.SearchParams
import com.belrito.base.service.UiThreadPoster
import com.belrito.base.util.AppUtils
import data.ProductQueries as SettingsRepository
import format.UrlFormatter
import fragments.ProductFieldsFragment
import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.E_2
import query.Availability
import query.FieldWriter
import query.MessagingRegistry
import query.ProductFilter
import query.ProductType
import query.QueryAppendable
import query.QueryBuilder
import query.SortKey
import tasks.ProductSearchRunnable
import text.StringEscaper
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
) : UiThreadPoster, QueryAppendable {

    @JvmField
    val productTypes: Any? = productTypes

    override fun postToUiThread(params: Array<out Any?>?, isForOutput: Boolean) {
        // Here the fields hold the objects for the result runnable; the casts fail if the holder
        // was built for query building.
        val callback = productFilters as ActivityActionCallback
        val runnable = ProductSearchRunnable(
            searchParams as E_2,
            afterCursor as B_2,
            productTypes as B_2,
            callback,
            1
        )
        (activity as BaseProductDetailActivity).runOnUiThread(runnable)
    }

    /**
     * The same constructor fields are reused here with other types than in postToUiThread:
     * activity is the search text, afterCursor an optional cursor string, productTypes a list and
     * productFilters a list of filters.
     */
    override fun appendQuery(builder: QueryBuilder) {
        builder.begin("search")
        val buffer = builder.buffer as StringBuilder
        buffer.append("(query:")
        // The search text is escaped before it goes into the query, so quotes in user input cannot
        // end the string early.
        StringEscaper.escape(buffer, (activity as String).toString())
        val writer = FieldWriter(buffer, false)
        val pageSize = AppUtils.getPageSize()
        writer.field("first")
        buffer.append(pageSize)
        val reverse = (searchParams as SearchParams).reverse
        writer.field("reverse")
        buffer.append(reverse)
        (afterCursor as String?)?.let {
            writer.field("after")
            StringEscaper.escape(buffer, it)
        }
        (productTypes as List<ProductType>?)?.let { types ->
            writer.field("types")
            buffer.append('[')
            // The separator starts empty and becomes a comma after the first item, so [A,B] has no
            // leading or trailing comma; an empty list gives [].
            var sep = ""
            for (type in types) {
                buffer.append(sep)
                buffer.append(type.toString())
                sep = ","
            }
            buffer.append(']')
        }
        (productFilters as ArrayList<ProductFilter>?)?.let {
            writer.field("productFilters")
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
            writer.field("sortKey")
            buffer.append(it.toString())
        }
        // Only an explicit true hides unavailable products; a null or false setting shows them.
        val availability = if (true == SettingsRepository.getSettings(io.realm.Realm.getDefaultInstance()).hidesUnavailableProducts()) {
            Availability.HIDE
        } else {
            Availability.SHOW
        }
        writer.field("unavailableProducts")
        buffer.append(availability.toString())
        // This closes the argument list; everything after it is the selection of returned fields.
        buffer.append(')')
        buffer.append('{')
        buffer.append("pageInfo")
        buffer.append('{')
        com.google.android.gms.internal.measurement.a_2.m(',', '}', "hasPreviousPage", "hasNextPage", buffer)
        UrlFormatter.appendSegments(',', '{', "productFilters", "id", buffer)
        UrlFormatter.appendSegments(',', ',', "type", "label", buffer)
        UrlFormatter.appendSegments(',', '{', "values", "id", buffer)
        UrlFormatter.appendSegments(',', ',', "input", "label", buffer)
        buffer.append(',')
        buffer.append("count")
        buffer.append('}')
        buffer.append('}')
        UrlFormatter.appendSegments(',', '{', "edges", "cursor", buffer)
        buffer.append(',')
        buffer.append("node")
        buffer.append('{')
        buffer.append("__typename")
        // Product fields come from the shared fragment so this query selects the same product data
        // as other product queries.
        val helper = ProductFieldsFragment(14)
        buffer.append(',')
        buffer.append("... on ")
        buffer.append("Product")
        buffer.append('{')
        helper.buildProductQuery(MessagingRegistry(26, buffer))
        buffer.append('}')
        buffer.append('}')
        buffer.append('}')
        com.google.android.gms.internal.measurement.a_2.v(buffer, ',', "totalCount", '}')
    }
}
