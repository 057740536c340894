/*
 * Runs one of many unrelated actions, chosen by an integer task id fixed at construction, against
 * a single stored target object. The run method switches on that id and casts the target to the
 * type its branch expects. A caller must therefore pair each id with a target of the matching
 * type, or the cast throws ClassCastException. Most branches do one short piece of work and
 * return. Branch 13 re-posts itself on its view every 16 ms. Branches 15 and 18 loop, draining
 * scheduled work or queued events, until their own stop condition ends the loop.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import callbacks.DeferredCall
import app.tasks2.ChatRetryListener
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.bugsnag.android.DeliveryStatus
import com.bugsnag.android.F0_2
import com.bugsnag.android.G0_2
import com.bugsnag.android.SessionTracker
import com.bugsnag.android.l_2
import com.bugsnag.android.o_2
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonShowPhotoActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.activity.ThreadPool
import com.belrito.base.adapter.ChatListAdapter
import com.belrito.base.adapter.OrderShopifyAdapter
import com.belrito.base.service.ProductService
import com.belrito.base.util.ActivityRunnable
import com.belrito.base.util.WebViewHolder
import com.belrito.base.view.CustomStickScrollView
import com.belrito.base.view.VerticalViewPager
import eventqueue.BatchBuilder
import eventqueue.EventBatch
import eventqueue.EventDelivery
import eventqueue.EventQueueProcessor
import eventqueue.QueuedEvent
import events.ChatEvent
import guard.ErrorGuard
import com.bumptech.glide.Glide
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerSection
import io.branch.referral.w_2
import logging.Logger
import app.checkout.ui.ReviewDialogHolder
import org.greenrobot.eventbus.EventBus
import numeric.NumberUtils
import parsing.StreamParser
import scheduling.WorkScheduler
import tasklog.TaskLog
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.zip.GZIPOutputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable whose behaviour is fixed by the pair (taskId, target). Neither field changes after
 * construction, so the same instance can be re-posted or re-submitted and repeats the same branch
 * each time, which branches 13 and 15 rely on.
 */
class TargetTaskRunnable : Runnable {
    /**
     * Selects the branch in run. Ids 0 to 18 have their own branches; any other value, including
     * negatives, falls through to the else branch.
     */
    @JvmField
    val taskId: Int

    /**
     * Untyped payload that each branch casts to its own expected type; null would fail every
     * branch's cast except the safe call in branch 12, which still needs a WebViewHolder.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, taskId: Int) {
        this.taskId = taskId
        this.target = target
    }

    /**
     * Shortcut for branch 0: the key becomes the target and the id is fixed to 0, so run hands it
     * to CacheLoader.process.
     */
    constructor(key: CacheKey) {
        this.taskId = 0
        this.target = key
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Branches share no state with each other; each reads only the target and static or
        // singleton objects.
        when (this.taskId) {
            0 -> {
                // Both this check and the one inside the outer try must pass before any work
                // starts. Any throwable from CacheLoader.process is passed to
                // ErrorGuard.handleThrowable instead of escaping run.
                if (ErrorGuard.isCrashing(this)) {
                    return
                }
                try {
                    if (ErrorGuard.isCrashing(this)) {
                        return
                    }
                    try {
                        CacheLoader.process(this.target as CacheKey)
                        return
                    } catch (th: Throwable) {
                        ErrorGuard.handleThrowable(this, th)
                        return
                    }
                } catch (th2: Throwable) {
                    ErrorGuard.handleThrowable(this, th2)
                    return
                }
            }
            1 -> {
                // Wraps the target JSON object with an empty first argument before submitting it;
                // the target must be a JSONObject.
                NumberUtils.submit(NumberUtils.create("", this.target as JSONObject))
                return
            }
            2 -> {
                // The "response" event is posted before the chat is removed and the adapter
                // refreshed, and "update" only afterwards, so subscribers see the two events
                // bracket the list change.
                EventBus.getDefault().post(ChatEvent("response"))
                val result = BelritoApplication.instance.getChatMessages()
                val chatRetryListener = this.target as ChatRetryListener
                // Removes the listener's chat from the application-wide message list. The adapter
                // is then told that the whole data set changed, with no position given.
                result.remove(chatRetryListener.chat)
                (chatRetryListener.adapter as ChatListAdapter).notifyDataSetChanged()
                EventBus.getDefault().post(ChatEvent("update"))
                return
            }
            3 -> {
                val deferredCall = this.target as DeferredCall
                // Forwards both stored values to the receiver in one call; this runnable adds no
                // threading of its own beyond where it is posted.
                deferredCall.receiver.deliver(deferredCall.firstValue, deferredCall.secondValue)
                return
            }
            4 -> {
                val orderShopifyAdapter = this.target as OrderShopifyAdapter
                // The basket activity is started from the adapter's own context, so that context
                // must be able to start activities.
                Intent(orderShopifyAdapter.context, CommonBasketActivity::class.java).also { intent ->
                    orderShopifyAdapter.context.startActivity(intent)
                }
                return
            }
            5 -> {
                val reviewDialogHolder = this.target as ReviewDialogHolder
                // Each buffer is reset before its session is looked at. Session and format are
                // cleared only for buffers that had a session, and the release receives that
                // buffer's own event dispatcher.
                for (sampleBuffer in reviewDialogHolder.sampleBuffers) {
                    sampleBuffer.reset(true)
                    val session = sampleBuffer.session
                    if (session != null) {
                        session.release(sampleBuffer.eventDispatcher)
                        sampleBuffer.session = null
                        sampleBuffer.format = null
                    }
                }
                val parserHolder = reviewDialogHolder.parserHolder
                val parser = parserHolder.parser as StreamParser?
                if (parser != null) {
                    parser.release()
                    parserHolder.parser = null
                }
                // Input is cleared even when no parser was held, so the holder always ends with
                // neither parser nor input.
                parserHolder.input = null
                return
            }
            6 -> {
                val lottieTask = this.target as LottieTask<*>
                // Nothing is delivered while the task has no result yet or its future has been
                // cancelled.
                if (lottieTask.f == null || lottieTask.e.isCancelled) {
                    return
                }
                val result = lottieTask.f
                val value = result.a
                if (value != null) {
                    // When the result's first field is non-null it goes to every listener in a
                    // copy of b. Iterating a copy lets a listener add or remove listeners during
                    // the callback without a concurrent modification error.
                    for (listener in ArrayList(lottieTask.b)) {
                        (listener as LottieListener<Any?>).onResult(value)
                    }
                    return
                }
                val th3 = result.b
                // Otherwise the result's second field goes to the listeners in a copy of c_2. With
                // none registered, it is only logged as a warning so that it is not lost silently.
                val arrayList2 = ArrayList(lottieTask.c_2)
                if (arrayList2.isEmpty()) {
                    Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added.", th3)
                    return
                }
                for (listener in arrayList2) {
                    (listener as LottieListener<Throwable?>).onResult(th3)
                }
                return
            }
            7 -> {
                val client = this.target as o_2
                client.r.k()
                val systemBroadcastReceiver = client.p
                // An IntentFilter is built, with one action per key of the receiver's map, only
                // when that map is non-empty. It is then passed to l_2.l together with the
                // client's i and q members; an empty map skips that call.
                if (!systemBroadcastReceiver.c.isEmpty()) {
                    IntentFilter().apply {
                        for (str in systemBroadcastReceiver.c.keys) {
                            addAction(str)
                        }
                        l_2.l(client.i, systemBroadcastReceiver, this, client.q)
                    }
                    return
                }
                return
            }
            8 -> {
                val sessionTracker = this.target as SessionTracker
                val storeProvider = sessionTracker.f_2
                // Every stored file is tried in turn. Each file is wrapped in its own F0_2 before
                // delivery, and the store is fetched again afterwards to act on the outcome.
                for (file in (storeProvider.get() as G0_2).d() as List<File>) {
                    val logger = sessionTracker.i
                    logger.c("SessionTracker#flushStoredSession() - attempting delivery")
                    val client = sessionTracker.e_2
                    val session = F0_2(file, client.v, logger, sessionTracker.c.a)
                    // Only when the session's b() check is true are the app fields and the g and h
                    // members filled in from the client before delivery.
                    if (session.b()) {
                        val appDataCollector = client.k
                        val config = appDataCollector.b
                        session.g = com.bugsnag.android.f(
                            appDataCollector.h,
                            appDataCollector.f_2,
                            appDataCollector.k,
                            appDataCollector.l,
                            null,
                            config.buildUuid,
                            config.appType,
                            config.versionCode
                        )
                        session.h = client.j.a()
                    }
                    val deliveryStatus = sessionTracker.a(session)
                    val sessionStore = storeProvider.get() as G0_2
                    // DELIVERED and FAILURE both pass the file to the store's b method.
                    // UNDELIVERED chooses between b and a by age, and any other status leaves the
                    // file alone.
                    when (deliveryStatus) {
                        DeliveryStatus.DELIVERED -> {
                            sessionStore.b(Collections.singletonList(file))
                            logger.c("Sent 1 new session to Bugsnag")
                        }
                        DeliveryStatus.FAILURE -> {
                            logger.g("Deleting invalid session tracking payload")
                            sessionStore.b(Collections.singletonList(file))
                        }
                        DeliveryStatus.UNDELIVERED -> {
                            Calendar.getInstance().apply {
                                // Field 5 is Calendar.DATE, so the cutoff is 60 days before now. A
                                // file whose l_2.c value is older than that cutoff goes to b; a
                                // newer one goes to a and is kept for a later attempt.
                                add(5, -60)
                                if (l_2.c(file) < timeInMillis) {
                                    logger.g("Discarding historical session (from {" + Date(l_2.c(file)) + "}) after failed delivery")
                                    sessionStore.b(Collections.singletonList(file))
                                } else {
                                    sessionStore.a(Collections.singletonList(file))
                                    logger.g("Leaving session payload for future delivery")
                                }
                            }
                        }
                        else -> {}
                    }
                }
                return
            }
            9 -> {
                // The Glide instance is obtained from the photo activity before the thread check,
                // so running this branch on the main thread still fails at the check below.
                val imageLoader = Glide.get(this.target as CommonShowPhotoActivity)
                // Clearing the disk cache is only allowed off the main thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw IllegalArgumentException("YOu must call this method on a background thread")
                }
                imageLoader.clearDiskCache()
                return
            }
            10 -> {
                // Expects a ReviewDialogHolder whose owner is a ProductService and completes that
                // service's initial data.
                ProductService.completeInitialData((this.target as ReviewDialogHolder).owner as ProductService)
                return
            }
            11 -> {
                val activity = this.target as Activity
                (activity as BelritoBaseActivity).getHandler().postDelayed(ActivityRunnable(activity, 0), 500L)
                return
            }
            12 -> {
                (this.target as WebViewHolder).webContainer.chromeClient?.onHideCustomView()
                return
            }
            13 -> {
                // Redraws the region around the sticky view and re-posts itself every 16 ms, about
                // once per 60 Hz frame. The repeat goes on even while there is no sticky view,
                // until the runnable is removed from the view's queue.
                val customStickScrollView = this.target as CustomStickScrollView
                val view = customStickScrollView.stickyView
                if (view != null) {
                    val left = customStickScrollView.getLeftForView(view)
                    // The view's bottom is made relative to the scroll view's first child by
                    // adding each ancestor's top up that chain. For example, bottom 40 inside a
                    // parent at top 100 that is the direct child gives 140. The stickyView must
                    // sit somewhere under that child, or the loop walks past it and the cast
                    // fails.
                    var bottomView: View = customStickScrollView.stickyView
                    var bottom = bottomView.bottom
                    while (bottomView.parent !== customStickScrollView.getChildAt(0)) {
                        bottomView = bottomView.parent as View
                        bottom += bottomView.top
                    }
                    // Same walk for the right edge, adding each ancestor's left offset.
                    var rightView: View = customStickScrollView.stickyView
                    var right = rightView.right
                    while (rightView.parent !== customStickScrollView.getChildAt(0)) {
                        rightView = rightView.parent as View
                        right += rightView.left
                    }
                    // The fourth coordinate is the sticky view's height plus its top offset plus
                    // the current scroll. For example, height 50, offset 10 and scrollY 300 give
                    // 360.
                    val scrollY = customStickScrollView.scrollY.toFloat()
                    customStickScrollView.invalidate(
                        left,
                        bottom,
                        right,
                        (customStickScrollView.stickyView.height + customStickScrollView.stickyViewTopOffset + scrollY).toInt()
                    )
                }
                customStickScrollView.postDelayed(this, 16L)
                return
            }
            14 -> {
                (this.target as VerticalViewPager).isScrolling = false
                return
            }
            15 -> {
                // Runs work items one after another on this thread. It stops only when
                // awaitWorkToRun, called while holding the scheduler's monitor, returns null.
                while (true) {
                    val workScheduler = this.target as WorkScheduler
                    val work = synchronized(workScheduler) {
                        workScheduler.awaitWorkToRun()
                    } ?: return
                    val queue = work.queue!!
                    // Timing is measured only when FINE logging is enabled. Otherwise startNanos
                    // stays -1, but it is then never read, because every use is guarded by the
                    // same flag.
                    val loggable = WorkScheduler.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        startNanos = System.nanoTime()
                        TaskLog.log(work, queue, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        WorkScheduler.runWork(workScheduler, work)
                    } catch (th4: Throwable) {
                        try {
                            // Hand the loop to a fresh thread before the failure propagates
                            (workScheduler.backend.executor as ThreadPoolExecutor).execute(this)
                            throw th4
                        } catch (th5: Throwable) {
                            if (loggable) {
                                TaskLog.log(work, queue, "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNanos))
                            }
                            throw th5
                        }
                    }
                    if (loggable) {
                        TaskLog.log(work, queue, "finished run in " + TaskLog.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
            16 -> {
                (this.target as w_2).c_2.j("onPostExecuteInner")
                return
            }
            17 -> {
                (this.target as AHBottomNavigation).requestLayout()
                return
            }
            18 -> {
                val eventQueueProcessor = this.target as EventQueueProcessor
                // The retry count restarts at zero each time this loop is entered. It grows by one
                // for each failed batch delivery and resets after each success.
                eventQueueProcessor.retryCount = 0
                while (eventQueueProcessor.running) {
                    try {
                        var waitMillis = eventQueueProcessor.flushInterval
                        // Backoff adds min(retryCount times the interval, five intervals) to the
                        // base interval once there have been at least two failures. With an
                        // interval of 1000 ms, a count of 3 waits 4000 ms and a count of 7 is
                        // capped at 6000 ms. The wait ends early if the semaphore is released.
                        if (eventQueueProcessor.retryCount > 1) {
                            waitMillis += Math.min(eventQueueProcessor.retryCount * eventQueueProcessor.flushInterval, eventQueueProcessor.flushInterval * 5L)
                        }
                        eventQueueProcessor.semaphore.tryAcquire(waitMillis, TimeUnit.MILLISECONDS)
                    } catch (e: InterruptedException) {
                        Logger.tag(EventQueueProcessor.TAG)
                        ThreadPool.logInterrupted()
                    }
                    // Sending happens only if hasPending, given the current canSend result,
                    // reports work. All queued events are then drained into a local list at once.
                    if (eventQueueProcessor.eventStore.hasPending(EventQueueProcessor.canSend(eventQueueProcessor))) {
                        val arrayList = ArrayList<QueuedEvent>()
                        eventQueueProcessor.eventStore.queue.drainTo(arrayList)
                        Logger.tag(EventQueueProcessor.TAG)
                        ThreadPool.debug(arrayList.size)
                        val batchBuilder = eventQueueProcessor.batchBuilder
                        val batches: List<EventBatch>
                        // One event yields at most one batch from createBatch, and a null result
                        // means no batches at all.
                        if (arrayList.isEmpty()) {
                            batches = Collections.emptyList()
                        } else if (arrayList.size == 1) {
                            val batch = batchBuilder.createBatch(arrayList[0])
                            batches = if (batch == null) Collections.emptyList() else Collections.singletonList(batch)
                        } else {
                            // Events are sent in batches of at most 20
                            val batchList = ArrayList<EventBatch>(Math.ceil(arrayList.size * 1.0 / 20.0).toInt())
                            var start = 0
                            while (start < arrayList.size) {
                                val end = start + 20
                                val chunk = arrayList.subList(start, Math.min(end, arrayList.size))
                                var batch: EventBatch? = null
                                // A one-event chunk uses createBatch. A larger chunk wraps every
                                // payload, in order, in a "requests" array sent to the builder's
                                // URL, and records the chunk size as its event count.
                                if (chunk.size == 1) {
                                    batch = batchBuilder.createBatch(chunk[0])
                                } else if (!chunk.isEmpty()) {
                                    try {
                                        val jsonObject = JSONObject()
                                        val jsonArray = JSONArray()
                                        for (event in chunk) {
                                            jsonArray.put(event.payload)
                                        }
                                        jsonObject.put("requests", jsonArray)
                                        batch = EventBatch(batchBuilder.url, jsonObject, chunk.size)
                                    } catch (e: JSONException) {
                                        Logger.tag(BatchBuilder.TAG)
                                        ThreadPool.error(TextUtils.join(", ", chunk))
                                        batch = null
                                    }
                                }
                                if (batch != null) {
                                    batchList.add(batch)
                                }
                                start = end
                            }
                            batches = batchList
                        }
                        var size3 = 0
                        for (eventBatch in batches) {
                            val delivery = eventQueueProcessor.delivery as EventDelivery
                            val tag = EventDelivery.TAG
                            // A batch counts as delivered only on HTTP 200 or 204. Every other
                            // status, and any exception while connecting, writing or reading,
                            // leaves it false.
                            var delivered = false
                            var httpURLConnection: HttpURLConnection? = null
                            try {
                                try {
                                    httpURLConnection = URL(eventBatch.url).openConnection() as HttpURLConnection
                                    Logger.tag(tag)
                                    ThreadPool.verbose(httpURLConnection.url.toExternalForm())
                                    Logger.tag(tag)
                                    ThreadPool.verbose(eventBatch)
                                    // The same delivery timeout is used for both connecting and
                                    // reading.
                                    httpURLConnection.connectTimeout = delivery.timeoutMillis.toInt()
                                    httpURLConnection.readTimeout = delivery.timeoutMillis.toInt()
                                    val body = eventBatch.body
                                    if (body != null) {
                                        httpURLConnection.doOutput = true
                                        httpURLConnection.setRequestProperty("Content-Type", "application/json")
                                        httpURLConnection.setRequestProperty("charset", "utf-8")
                                        val jSONObject = body.toString()
                                        // With gzip on, the JSON is compressed fully into memory
                                        // first. Closing the gzip stream before toByteArray writes
                                        // its trailer, so the bytes sent are a complete gzip
                                        // stream.
                                        if (delivery.gzipEnabled) {
                                            httpURLConnection.addRequestProperty("Content-Encoding", "gzip")
                                            val byteArrayOutputStream = ByteArrayOutputStream()
                                            val gZIPOutputStream = GZIPOutputStream(byteArrayOutputStream)
                                            try {
                                                gZIPOutputStream.write(jSONObject.toByteArray(Charset.forName("UTF8")))
                                            } finally {
                                                gZIPOutputStream.close()
                                            }
                                            val outputStream = httpURLConnection.outputStream
                                            try {
                                                outputStream.write(byteArrayOutputStream.toByteArray())
                                            } finally {
                                                try {
                                                    outputStream.close()
                                                } catch (e: IOException) {
                                                    Logger.tag(tag)
                                                    ThreadPool.logCloseError()
                                                }
                                            }
                                        } else {
                                            val bufferedWriter = BufferedWriter(OutputStreamWriter(httpURLConnection.outputStream, "UTF-8"))
                                            try {
                                                bufferedWriter.write(jSONObject)
                                            } finally {
                                                try {
                                                    bufferedWriter.close()
                                                } catch (e: IOException) {
                                                    Logger.tag(tag)
                                                    ThreadPool.logCloseError()
                                                }
                                            }
                                        }
                                    } else {
                                        // A batch without a body is sent with no request output at
                                        // all.
                                        httpURLConnection.doOutput = false
                                    }
                                    val responseCode = httpURLConnection.responseCode
                                    Logger.tag(tag)
                                    ThreadPool.verbose(responseCode)
                                    delivered = responseCode == 204 || responseCode == 200
                                    if (delivered) {
                                        val inputStream = httpURLConnection.inputStream
                                        if (inputStream != null) {
                                            try {
                                                inputStream.close()
                                            } catch (e: IOException) {
                                                Logger.tag(tag)
                                                ThreadPool.logCloseError()
                                            }
                                        }
                                    } else {
                                        // On failure the error stream is read line by line into
                                        // one string for the warning. Line breaks are dropped,
                                        // since readLine strips them.
                                        val sb = StringBuilder()
                                        val bufferedReader = BufferedReader(InputStreamReader(httpURLConnection.errorStream))
                                        try {
                                            while (true) {
                                                val readLine = bufferedReader.readLine() ?: break
                                                sb.append(readLine)
                                            }
                                        } finally {
                                            try {
                                                bufferedReader.close()
                                            } catch (e: IOException) {
                                                Logger.tag(tag)
                                                ThreadPool.logCloseError()
                                            }
                                        }
                                        Logger.tag(tag)
                                        ThreadPool.warn(responseCode, sb.toString())
                                    }
                                } catch (e2: Exception) {
                                    Logger.tag(tag)
                                    ThreadPool.logRequestFailure()
                                    delivered = false
                                }
                            } finally {
                                // The connection is always disconnected, whether delivery
                                // succeeded, failed or threw.
                                httpURLConnection?.disconnect()
                            }
                            // The first failed batch stops this pass and raises the retry count,
                            // which lengthens the next wait. Later batches are not tried.
                            if (!delivered) {
                                Logger.tag(EventQueueProcessor.TAG)
                                ThreadPool.debug()
                                eventQueueProcessor.retryCount++
                                break
                            }
                            // Only events of delivered batches are counted; this count later
                            // decides which events go back to the queue.
                            size3 += eventBatch.eventCount
                            eventQueueProcessor.retryCount = 0
                            // After each success, sending stops early once canSend turns false,
                            // leaving the remaining batches unsent.
                            if (!EventQueueProcessor.canSend(eventQueueProcessor)) {
                                Logger.tag(EventQueueProcessor.TAG)
                                ThreadPool.debug()
                                break
                            }
                        }
                        val processorTag = EventQueueProcessor.TAG
                        Logger.tag(processorTag)
                        ThreadPool.debug(size3)
                        // For example, with 45 drained events and only the first batch of 20
                        // delivered, the last 25 are offered back in order.
                        if (size3 < arrayList.size) {
                            // Put the events that were not sent back at the head of the queue
                            Logger.tag(processorTag)
                            ThreadPool.debug(arrayList.size - size3)
                            val eventStore = eventQueueProcessor.eventStore
                            val subList = arrayList.subList(size3, arrayList.size)
                            // Offering to the front in reverse order keeps the unsent events in
                            // their original order ahead of anything queued since the drain.
                            for (event in subList.asReversed()) {
                                eventStore.queue.offerFirst(event)
                            }
                            eventQueueProcessor.eventStore.hasPending(EventQueueProcessor.canSend(eventQueueProcessor))
                        }
                    }
                    // The decision to keep looping is made while holding the processor's lock, so
                    // that setting running to false cannot interleave with other code holding the
                    // same lock.
                    val keepRunning = synchronized(eventQueueProcessor.lock) {
                        val eventStore = eventQueueProcessor.eventStore
                        val idle: Boolean
                        // An empty queue still counts as busy if the cache holds events. The cache
                        // is loaded at most once, guarded by its own monitor and the loaded flag.
                        if (eventStore.queue.isEmpty()) {
                            val eventCache = eventStore.cache
                            idle = synchronized(eventCache) {
                                if (!eventCache.loaded) {
                                    eventCache.load()
                                    eventCache.loaded = true
                                }
                                eventCache.events.isEmpty()
                            }
                        } else {
                            idle = false
                        }
                        // A negative flush interval stops the loop after one pass even when events
                        // remain. Stopping also clears running, so the flag matches the loop's
                        // state for later checks.
                        if (!idle && eventQueueProcessor.flushInterval >= 0L) {
                            true
                        } else {
                            eventQueueProcessor.running = false
                            false
                        }
                    }
                    if (!keepRunning) {
                        break
                    }
                }
                return
            }
            else -> {
                (this.target as IndexFastScrollRecyclerSection).j.invalidate()
                return
            }
        }
    }
}
