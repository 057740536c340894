/*
 * Implements many callback, query-building and database interfaces in one class. Each method casts
 * the constructor's target, p1 and p2 to the types it needs, and type picks the branch in apply,
 * onComplete and notifyResult. For event storage, execute runs a type-17 instance inside the
 * store's transaction to write event rows, then schedules work for the destination. Types 18 and
 * other values turn cursors back into stored events or a metrics report. appendQuery,
 * applyArguments and defineMutation write storefront query text into a shared StringBuilder. The
 * UI callbacks move their work to the main thread, and then saves a messaging token and may raise
 * a new-token intent.
 */
package app.tasks2

import app.belrito.actions.MessageRunnable
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import appcore.LogHelper
import app.task.DispatchRunnable as FeaturedProductsRunnable
import clientmetrics.DropReason
import clientmetrics.DroppedEventCount
import clientmetrics.MetricsReport
import clientmetrics.SourceMetrics
import clientmetrics.StorageUsage
import clientmetrics.UploadWindow
import clientmetrics.UsageSummary
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.adapter.AllCollectionsType1Adapter
import com.belrito.base.adapter.AllCollectionsType2Adapter
import com.belrito.base.adapter.AllCollectionsType2SubAdapter
import com.belrito.base.adapter.AllCollectionsType3Adapter
import com.belrito.base.adapter.AllCollectionsType4Adapter
import com.belrito.base.adapter.BasketWidgetAdapter
import com.belrito.base.adapter.CommonBasketAdapter
import com.belrito.base.adapter.OrderShopifyAdapter
import com.belrito.base.fragment.AllCollectionType1Fragment
import com.belrito.base.fragment.AllCollectionType2Fragment
import com.belrito.base.fragment.AllCollectionType2SubFragment
import com.belrito.base.fragment.AllCollectionType3Fragment
import com.belrito.base.fragment.AllCollectionType4Fragment
import com.belrito.base.model.CustomerAdress
import com.belrito.base.model.Order
import com.belrito.base.model.SearchParams
import com.belrito.base.service.ApiRequestConfig
import com.belrito.base.service.BasketService
import com.belrito.base.util.ActionCallback as ServiceActionCallback
import com.belrito.base.util.ActionCallback
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ProductOptionsHelper
import com.belrito.base.util.StatusCallback
import com.belrito.base.util.ViewCallback
import com.belrito.base.view.BelritoTextView
import com.belrito.theme3.activity.Theme3ProductDetailActivity
import com.uxcam.internals.cj
import com.uxcam.internals.fn
import sizechart.SizeChartInfo as DetailComponent
import eventstore.DbFunction
import eventstore.EventDatabase
import eventstore.EventDatabaseConfig
import eventstore.LastUploadReader
import eventstore.StoredEvent
import java.util.Arrays
import java.util.Collections
import querybuilder.UserModel
import com.belrito.base.service.ApiRequestConfig as FragmentDefinition
import querysupport.ArgumentList
import querytext.QueryText
import data.ProductQueries as RealmHelper
import scheduling.EventScheduler
import storefront.AddressInput
import storefront.ArgumentListWriter
import storefront.CollectionProductsArguments
import storefront.FieldsBuilder
import storefront.FilterInput
import storefront.MutationQuery
import storefront.MutationDefinition
import storefront.ResultType
import storefront.RootQuery
import storefront.RootQueryDefinition
import storefront.SearchField
import storefront.SearchLimitScope
import storefront.SortKey
import storefront.UnavailableProductsMode
import synchronization.GuardedSection
import transport.BackendDestination
import transport.DestinationContext
import transport.EventPayload
import transport.OutgoingEvent
import transport.OutgoingEventBuilder
import transportbase.PayloadEncoding
import transportutil.PriorityCodes
import app.belrito.actions.ActionRunnable as UiUpdateRunnable

/**
 * Shared callback implementation; [type] selects what the multi-purpose methods do,
 * while [target], [p1] and [p2] carry their inputs.
 */
class ResultCallback(target: Any?, p1: Any?, p2: Any?, type: Int) : ViewCallback,
    ActionCallback, GuardedSection<Any?>, SuccessContinuation<Any?, Any?>, RootQueryDefinition, MutationDefinition,
    StatusCallback, DbFunction<Any?, Any?>, cj {

    /**
     * Only apply, onComplete and notifyResult read type; every other method ignores it and relies
     * only on how target, p1 and p2 were filled.
     */
    val type = type
    /**
     * target, p1 and p2 are stored untyped and cast where they are used, so an instance built with
     * the wrong argument types fails with a ClassCastException only when the matching method runs.
     */
    val target = target
    val p1 = p1
    val p2 = p2

    override fun a() {
        // Passes target, p1 and p2, cast to fn, Bitmap and cj, directly to fn.b without looking at
        // type.
        fn.b(this.target as fn?, this.p1 as Bitmap?, this.p2 as cj?)
    }

    fun onResult(result: Boolean) {
        // target must be a Theme3ProductDetailActivity. runOnUiThread runs the update at once when
        // already on the UI thread and otherwise posts it there.
        val activity: Activity = this.target as Theme3ProductDetailActivity
        activity.runOnUiThread(UiUpdateRunnable(activity, result, this.p1 as ViewGroup?, this.p2 as DetailComponent?, 19))
    }

    override fun apply(o: Any?): Any? {
        // Type 17 takes an SQLiteDatabase and returns the new event id or -1. Type 18 takes an
        // event cursor, fills p1 and returns null. Any other type takes a cursor of drop counts
        // and returns a MetricsReport.
        return when (type) {
            17 -> {
                val database = o as SQLiteDatabase
                val store = target as EventDatabase
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                // Used size is page_size × page_count, so 250 pages of 4096 bytes give 1,024,000
                // bytes. Once that reaches maxStorageSize, the event is counted as dropped with
                // CACHE_FULL, nothing is inserted and -1 is returned.
                val usedBytes = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val maxStorageSize = config.maxStorageSize
                val event = p1 as OutgoingEvent
                val result: Long
                if (usedBytes >= maxStorageSize) {
                    store.recordLogEventDropped(1L, DropReason.CACHE_FULL, event.transportName)
                    result = -1L
                } else {
                    // The destination's transport_contexts row is reused when it exists. Otherwise
                    // a new row is inserted with next_request_ms 0 and any extras Base64-encoded,
                    // and the cast to BackendDestination requires a non-null destination.
                    val destination = p2 as DestinationContext?
                    val existingId = EventDatabase.getTransportContextId(database, destination)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val values = ContentValues()
                        val backend = destination as BackendDestination
                        values.put("backend_name", backend.backendName)
                        values.put("priority", PriorityCodes.toInt(backend.priority))
                        values.put("next_request_ms", 0)
                        val extras = backend.extras
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        // SQLiteDatabase.insert returns the new rowid, or -1 if the insert fails,
                        // and that value becomes context_id for the event.
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val bytes = event.payload.bytes
                    val maxBlobSize = config.maxBlobSize
                    // A payload exactly maxBlobSize bytes long still counts as inline. Only larger
                    // payloads are split into chunks.
                    val inline = bytes.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", event.transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", event.payload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", 0)
                    values.put("inline", inline)
                    // A non-inline event keeps an empty payload column, and its bytes exist only
                    // in event_payloads rows keyed by eventId.
                    values.put("payload", if (inline) bytes else ByteArray(0))
                    val eventId = database.insert("events", null, values)
                    // Payloads larger than one row allows are stored in numbered chunks
                    if (!inline) {
                        // Chunk count rounds up. A 2500-byte payload with maxBlobSize 1000 gives
                        // ceil(2.5) = 3 chunks, numbered 1 to 3.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                        for (sequence in 1..chunkCount) {
                            // Chunk n covers bytes [(n-1)×max, min(n×max, size)), so the example's
                            // chunks are 0–1000, 1000–2000 and 2000–2500, and only the last one is
                            // short.
                            val chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Writes one event_metadata row per metadata entry, each tied to the event by
                    // eventId. An empty map writes none.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    result = eventId
                }
                result
            }

            18 -> {
                val cursor = o as Cursor
                val store = target as EventDatabase
                while (cursor.moveToNext()) {
                    // Columns are read by position: 0 id, 1 transport name, 2 event time, 3
                    // uptime, 4 encoding name, 5 inline payload, 6 code and 7 inline flag. The
                    // cursor must select them in that order.
                    val id = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val eventBuilder = OutgoingEventBuilder()
                    eventBuilder.metadata = HashMap()
                    eventBuilder.transportName = cursor.getString(1)
                        ?: throw NullPointerException("Null transportName")
                    eventBuilder.eventMillis = cursor.getLong(2)
                    eventBuilder.uptimeMillis = cursor.getLong(3)
                    if (inline) {
                        val string = cursor.getString(4)
                        // A NULL encoding column falls back to EventDatabase.DEFAULT_ENCODING. The
                        // non-inline branch does the same.
                        val encoding = if (string == null) EventDatabase.DEFAULT_ENCODING else PayloadEncoding(string)
                        eventBuilder.payload = EventPayload(encoding, cursor.getBlob(5))
                    } else {
                        val string = cursor.getString(4)
                        val encoding = if (string == null) EventDatabase.DEFAULT_ENCODING else PayloadEncoding(string)
                        // Chunks are read ordered by sequence_num, so joining them gives back the
                        // byte order that type 17 split them in.
                        val query = store.getDb().query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(id.toString()), null as String?, null as String?, "sequence_num")
                        val bArr: ByteArray
                        try {
                            val arrayList = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (query.moveToNext()) {
                                val blob = query.getBlob(0)
                                arrayList.add(blob)
                                totalSize += blob.size
                            }
                            // The first pass sums chunk sizes and the second copies each chunk at
                            // a running offset. Chunks of 1000, 1000 and 500 give a 2500-byte
                            // array filled at offsets 0, 1000 and 2000.
                            bArr = ByteArray(totalSize)
                            var offset = 0
                            var size = 0
                            while (size < arrayList.size) {
                                val bArr2 = arrayList[size]
                                System.arraycopy(bArr2, 0, bArr, offset, bArr2.size)
                                offset += bArr2.size
                                size++
                            }
                        } finally {
                            // The chunk cursor is closed in finally, so it is released even if
                            // reading or copying throws.
                            query.close()
                        }
                        eventBuilder.payload = EventPayload(encoding, bArr)
                    }
                    // When the code column is NULL, the builder's code is left unset rather than
                    // set to 0.
                    if (!cursor.isNull(6)) {
                        eventBuilder.code = cursor.getInt(6)
                    }
                    val event = eventBuilder.build()
                    // Every event from this cursor is paired with the same p2 backend and appended
                    // to the p1 list. The return value stays null, and results come back only
                    // through p1.
                    val backend = p2 as BackendDestination?
                    (p1 as MutableList<Any?>).add(StoredEvent(id, backend, event))
                }
                null
            }

            else -> {
                val cursor = o as Cursor
                val store = target as EventDatabase
                val map = p1 as MutableMap<Any?, Any?>
                while (cursor.moveToNext()) {
                    // Each row holds a package name, a drop reason code and a count. Rows are
                    // grouped by package name in the p1 map.
                    val packageName = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    var reason = DropReason.REASON_UNKNOWN
                    // The code is compared with each known reason's number in turn. A code equal
                    // to CACHE_FULL.number becomes CACHE_FULL, while a code that matches none logs
                    // a warning and stays REASON_UNKNOWN.
                    if (reasonCode != reason.number) {
                        if (reasonCode == DropReason.MESSAGE_TOO_OLD.number) {
                            reason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonCode == DropReason.CACHE_FULL.number) {
                            reason = DropReason.CACHE_FULL
                        } else if (reasonCode == DropReason.PAYLOAD_TOO_BIG.number) {
                            reason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == DropReason.MAX_RETRIES_REACHED.number) {
                            reason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonCode == DropReason.INVALID_PAYLOD.number) {
                            reason = DropReason.INVALID_PAYLOD
                        } else if (reasonCode == DropReason.SERVER_ERROR.number) {
                            reason = DropReason.SERVER_ERROR
                        } else {
                            LogHelper.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode)
                        }
                    }
                    val count = cursor.getLong(2)
                    // The first row for a package creates its list and later rows append to it, so
                    // one package with two reasons ends up with two DroppedEventCount entries.
                    if (!map.containsKey(packageName)) {
                        map.put(packageName, ArrayList<Any?>())
                    }
                    (map.get(packageName) as MutableList<Any?>).add(DroppedEventCount(count, reason))
                }
                val metrics = p2 as com.google.firebase.messaging.p_2
                // Each package becomes one SourceMetrics holding a read-only view of its list,
                // appended to metrics.d_2 in the map's iteration order.
                for (entry in map.entries) {
                    ArrayList<Any?>()
                    val key = entry.key as String?
                    val unmodifiableList = Collections.unmodifiableList(entry.value as List<Any?>)
                    (metrics.d_2 as ArrayList<Any?>).add(SourceMetrics(key, unmodifiableList))
                }
                val now = store.clock.getTime()
                val writableDatabase = store.getDb()
                // The last-upload row is read through LastUploadReader with the current time.
                // setTransactionSuccessful is reached only if the read succeeds, and
                // endTransaction in finally always closes the transaction.
                writableDatabase.beginTransaction()
                val uploadWindow = try {
                    val lastUpload = EventDatabase.tryWithCursor(
                        writableDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()),
                        LastUploadReader(now)
                    ) as UploadWindow?
                    writableDatabase.setTransactionSuccessful()
                    lastUpload
                } finally {
                    writableDatabase.endTransaction()
                }
                metrics.c_2 = uploadWindow
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedBytes = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // Capacity is taken from EventDatabaseConfig.DEFAULT. Used bytes are computed as
                // page_size × page_count, the same way as in type 17.
                val maxStorageSize = EventDatabaseConfig.DEFAULT.maxStorageSize
                metrics.e_2 = UsageSummary(StorageUsage(usedBytes, maxStorageSize))
                // The report is built from the four values just set on metrics: the upload window,
                // the source list, the storage summary and the namespace.
                metrics.b_2 = store.namespaceProvider.get() as String?
                MetricsReport(
                    metrics.c_2 as UploadWindow?,
                    Collections.unmodifiableList(metrics.d_2 as ArrayList<Any?>),
                    metrics.e_2 as UsageSummary?,
                    metrics.b_2 as String?
                )
            }
        }
    }

    /**
     * target is the search text, written quoted after "query:". Arguments follow in a fixed order:
     * limit, limitScope, unavailableProducts, then searchableFields and types when given.
     */
    override fun appendQuery(query: RootQuery) {
        query.addField("predictiveSearch")

        val paramsContext = query.builder as StringBuilder
        paramsContext.append("(query:")
        UserModel.appendQuoted(paramsContext, (target as String).toString())
        val arguments: ArgumentList = ArgumentListWriter(paramsContext, false)

        // limit
        val limit = 5
        arguments.addArgument("limit")
        paramsContext.append(limit)

        // limitScope
        val limitScope: SearchLimitScope? = SearchLimitScope.EACH
        if (limitScope != null) {
            arguments.addArgument("limitScope")
            paramsContext.append(limitScope.toString())
        }

        // unavailableProducts
        val availability: UnavailableProductsMode? =
            if (java.lang.Boolean.TRUE == RealmHelper.getSettings(io.realm.Realm.getDefaultInstance()).isHideUnavailableProducts()) {
                UnavailableProductsMode.HIDE
            } else {
                UnavailableProductsMode.SHOW
            }
        if (availability != null) {
            arguments.addArgument("unavailableProducts")
            paramsContext.append(availability.toString())
        }

        // searchableFields
        val fields = p1 as List<SearchField>?
        if (fields != null) {
            arguments.addArgument("searchableFields")
            paramsContext.append('[')
            var prefix = ""
            for (field in fields) {
                paramsContext.append(prefix)
                paramsContext.append(field.toString())
                prefix = ","
            }
            paramsContext.append(']')
        }

        // types
        val types = p2 as List<ResultType>?
        if (types != null) {
            arguments.addArgument("types")
            paramsContext.append('[')
            var prefix = ""
            for (resultType in types) {
                paramsContext.append(prefix)
                paramsContext.append(resultType.toString())
                prefix = ","
            }
            paramsContext.append(']')
        }

        // Closes the argument list and opens the selection, which later gets collections,
        // products, queries and trackingParameters.
        paramsContext.append(')')
        paramsContext.append('{')

        // collections
        paramsContext.append("collections")
        paramsContext.append('{')
        // Collections request title, handle and description, and the closing brace follows
        // directly.
        val collectionsContext: UserModel = FieldsBuilder(9, paramsContext)
        collectionsContext.addField("title")
        collectionsContext.addField("handle")
        collectionsContext.addField("description")
        HashSet<Any?>()
        paramsContext.append('}')

        // products
        val productsFragment = FragmentDefinition(14)
        paramsContext.append(',')
        paramsContext.append("products")
        paramsContext.append('{')
        productsFragment.define(FieldsBuilder(26, paramsContext))
        paramsContext.append('}')
        paramsContext.append(',')

        // queries
        com.google.android.gms.internal.measurement.a_2.m('{', ',', "queries", "text", paramsContext)
        // tracking parameters
        paramsContext.append("trackingParameters").append('}').append('}')
    }

    /**
     * target's adapter is refreshed only when it is non-null, and both empty-state views are then
     * hidden with GONE, which also removes them from layout.
     */
    override fun hideEmptyState() {
        (this.target as ProductOptionsHelper).adapter?.notifyDataSetChanged()
        (this.p1 as ViewGroup).visibility = View.GONE
        (this.p2 as FrameLayout).visibility = View.GONE
    }

    /**
     * p2 must be a non-null SearchParams, because its reverse flag and sort key are always
     * applied. filters and after are optional.
     */
    fun applyArguments(arguments: CollectionProductsArguments) {
        // Each request asks for one page of AppUtils.getPageSize() items. A null after cursor
        // requests the first page, and a null filter list sends no filters.
        arguments.first(AppUtils.getPageSize())
        val fields: UserModel = arguments.query as FieldsBuilder
        val filters = this.target as ArrayList<FilterInput>?
        if (filters != null) {
            arguments.addArgument("filters")
            (fields.builder as StringBuilder).append('[')
            var prefix = ""
            for (filter in filters) {
                // Each FilterInput writes itself after the prefix, so filters are comma-separated
                // inside the brackets with no leading comma.
                filter.appendTo((fields.builder as StringBuilder).append(prefix))
                prefix = ","
            }
            (fields.builder as StringBuilder).append(']')
        }
        val after = this.p1 as String?
        if (after != null) {
            arguments.addArgument("after")
            // The cursor string is written quoted, so the page starts after that position.
            UserModel.appendQuoted(fields.builder as StringBuilder, after)
        }
        val params = this.p2 as SearchParams
        arguments.reverse(params.reverse)
        arguments.sortKey(params.sortKey as SortKey?)
    }

    /**
     * Types 4 to 8 each pair a collection fragment with its matching adapter and post the list
     * update to the main thread. Type 11 and the fallback branch handle category and service
     * callbacks.
     */
    override fun onComplete(p0: Boolean) {
        when (type) {
            4 -> {
                val fragment = this.target as AllCollectionType1Fragment
                // A Handler on the main looper always queues the work, even when onComplete is
                // already on the main thread, so the update runs after the current message
                // finishes.
                val handler = Handler(Looper.getMainLooper())
                val adapter = this.p2 as AllCollectionsType1Adapter?
                val list = this.p1 as ArrayList<*>?
                handler.post(UiUpdateRunnable(fragment, p0, list, adapter, 5))
            }
            5 -> {
                val fragment = this.target as AllCollectionType2Fragment
                val handler = Handler(Looper.getMainLooper())
                val adapter = this.p2 as AllCollectionsType2Adapter?
                val list = this.p1 as ArrayList<*>?
                handler.post(UiUpdateRunnable(fragment, p0, list, adapter, 6))
            }
            6 -> {
                val fragment = this.target as AllCollectionType2SubFragment
                val handler = Handler(Looper.getMainLooper())
                val adapter = this.p2 as AllCollectionsType2SubAdapter?
                val list = this.p1 as ArrayList<*>?
                handler.post(UiUpdateRunnable(fragment, p0, list, adapter, 7))
            }
            7 -> {
                val fragment = this.target as AllCollectionType3Fragment
                val handler = Handler(Looper.getMainLooper())
                val adapter = this.p2 as AllCollectionsType3Adapter?
                val list = this.p1 as ArrayList<*>?
                handler.post(UiUpdateRunnable(fragment, p0, list, adapter, 8))
            }
            8 -> {
                val fragment = this.target as AllCollectionType4Fragment
                val handler = Handler(Looper.getMainLooper())
                val adapter = this.p2 as AllCollectionsType4Adapter?
                val list = this.p1 as ArrayList<*>?
                handler.post(UiUpdateRunnable(fragment, p0, list, adapter, 9))
            }
            11 -> {
                // Type 11 passes the flag, the p1 string and the p2 text view to a
                // DispatchRunnable run on the category activity's UI thread.
                val task = DispatchRunnable(p0, this.p1 as String?, this.p2 as BelritoTextView?, 11)
                (this.target as CommonCategoryActivity).runOnUiThread(task)
            }
            else -> {
                // In every remaining type, target is treated as a list and p1 as a map, and both
                // are passed with the p2 callback to a main-thread runnable.
                val handler = Handler(Looper.getMainLooper())
                val callback = this.p2 as ServiceActionCallback?
                handler.post(UiUpdateRunnable(p0, this.target as List<*>?, this.p1 as HashMap<*, *>?, callback, 15))
            }
        }
    }

    /**
     * The event is first written through the store's transaction with a type-17 callback, and then
     * work is scheduled for the destination.
     */
    override fun execute(): Any? {
        val scheduler = this.target as EventScheduler
        val store = scheduler.eventStore as EventDatabase
        val destination = this.p1 as DestinationContext?
        val backend = destination as BackendDestination
        val priority = backend.priority
        val event = this.p2 as OutgoingEvent
        val name = event.transportName
        val tag = "TRuntime." + "SQLiteEventStore"
        // Level 3 is Log.DEBUG, so the message is built and logged only when debug logging is
        // enabled for the "TRuntime.SQLiteEventStore" tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + name + " for destination " + backend.backendName)
        }
        // inTransaction runs the type-17 insert and returns its result: the event row id, or -1
        // when storage is full.
        if ((store.inTransaction(ResultCallback(store, event, backend, 17)) as Long) >= 1L && destination == null) {
            throw NullPointerException("Null transportContext")
        }
        // Scheduling happens whatever the insert returned, including -1 for a full store.
        scheduler.workScheduler.schedule(destination, 1, false)
        return null
    }

    /**
     * Writes customerAddressUpdate with the access token from target, the id of the p1 address and
     * the p2 address input. It then selects the updated address and customerUserErrors with code,
     * field and message.
     */
    override fun defineMutation(mutation: MutationQuery) {
        val id = (this.p1 as CustomerAdress).id
        mutation.addField("customerAddressUpdate")
        val builder = mutation.builder as StringBuilder
        builder.append("(customerAccessToken:")
        UserModel.appendQuoted(builder, (this.target as String).toString())
        builder.append(",id:")
        UserModel.appendQuoted(builder, id)
        builder.append(",address:")
        (this.p2 as AddressInput).appendTo(builder)
        builder.append(')')
        builder.append('{')
        // The address fields come from the ApiRequestConfig(11) definition and are written inside
        // the customerAddress braces.
        val addressFields = ApiRequestConfig(11)
        builder.append("customerAddress")
        builder.append('{')
        addressFields.define(FieldsBuilder(14, builder))
        builder.append('}')
        QueryText.appendFields(',', '{', "customerUserErrors", "code", builder)
        QueryText.appendFields(',', ',', "field", "message", builder)
        // The first brace closes the customerUserErrors selection opened by QueryText, and the
        // second closes the mutation field's selection.
        builder.append('}').append('}')
    }

    /**
     * Type 0 updates a basket widget row and type 2 shows a message for the common basket. Any
     * other type treats target as an order adapter.
     */
    override fun notifyResult(p0: Boolean) {
        when (type) {
            0 -> {
                val adapter = this.target as BasketWidgetAdapter
                (adapter.context as BelritoBaseActivity)
                    .runOnUiThread(UiUpdateRunnable(this.p1 as AlertDialog?, p0, this.p2 as BasketWidgetAdapter.BasketWidgetHolder?, adapter, 1))
            }
            2 -> {
                val adapter = this.target as CommonBasketAdapter
                (adapter.context as CommonBasketActivity).runOnUiThread(MessageRunnable(adapter, this.p1 as Array<String>?, this.p2 as String?, 1))
            }
            else -> {
                val adapter = this.target as OrderShopifyAdapter
                // Only a true result adds p1's items to the basket, with an OrderTask carrying the
                // p2 order. false does nothing.
                if (p0) {
                    val task = OrderTask(1, adapter, this.p2 as Order?)
                    BasketService.addItems(this.p1 as HashMap<*, *>?, task)
                }
            }
        }
    }

    /**
     * The featured products and heading text are passed with p1's text view and p2's holder to a
     * runnable on the adapter's activity UI thread.
     */
    fun onFeaturedProducts(text: String?, products: List<*>?) {
        val adapter = this.target as CommonBasketAdapter
        (adapter.context as BelritoBaseActivity)
            .runOnUiThread(FeaturedProductsRunnable(adapter, products, text, this.p1 as BelritoTextView?, this.p2 as CommonBasketAdapter.FeaturedProductHolder?, 2))
    }

    /**
     * Runs after a token is obtained. It saves the token under a scoped preferences key, may raise
     * a new-token intent, and returns the same token.
     */
    override fun then(o: Any?): Task<Any?> {
        val messaging = this.target as FirebaseMessaging
        val scope = this.p1 as String?
        val cachedToken = this.p2 as com.google.firebase.messaging.q_2?
        val token = o as String
        val store = FirebaseMessaging.c(messaging.b_2)
        val app = messaging.a
        app.checkNotDeleted()
        // The default app uses an empty subtype, and any other app uses its persistence key as the
        // key prefix.
        val subtype = if ("[DEFAULT]" == app.name) "" else app.persistenceKey()
        val appVersion = messaging.h.e()
        // Writes are serialized on store. commit writes synchronously, so the value is saved
        // before the lock is released.
        synchronized(store) {
            val encoded = com.google.firebase.messaging.q_2.a(token, appVersion, System.currentTimeMillis())
            if (encoded != null) {
                val editor: SharedPreferences.Editor = store.a.edit()
                // The key joins the subtype, "|T|", the scope and "|*". With subtype P and scope
                // S, the key is P|T|S|*.
                editor.putString(subtype + "|T|" + scope + "|*", encoded)
                editor.commit()
            }
        }
        // The new-token intent is raised only for the default app, and only when there is no
        // cached token or the new token differs from it.
        if (cachedToken == null || token != cachedToken.a) {
            val currentApp = messaging.a
            currentApp.checkNotDeleted()
            if ("[DEFAULT]" == currentApp.name) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    currentApp.checkNotDeleted()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + currentApp.name)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                com.google.firebase.messaging.h_2(messaging.b_2).b(intent)
            }
        }
        // Returns an already-completed task holding the token, so continuations chained after this
        // one get it immediately.
        return Tasks.forResult<Any?>(token)
    }
}
