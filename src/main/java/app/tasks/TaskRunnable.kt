/*
 * Runs one of many unrelated jobs chosen by taskId, with firstArg and secondArg cast to whatever
 * that job expects. A caller builds an instance with an id and two arguments and hands it to an
 * executor, a UI thread or a view post. run then picks the branch, so the id and the argument
 * types must agree or the casts throw. Jobs range from executor plumbing (unlinking callbacks,
 * installing deferred providers, completing futures, thread setup) to UI work such as publishing a
 * scan result, filling shipping forms and wiring showcase tabs. Job 6 chains into job 7 by posting
 * a new instance to the UI thread.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Process
import android.os.StrictMode
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import app.analytics.AnalyticsTracker
import app.checkout.ui.OrderResultCallback
import app.checkout.ui.ResponseHandler
import app.checkout.ui.GroupShowcasePagerAdapter
import app.components.BranchSession
import app.components.Buffer
import app.components.Deferred
import app.concurrent.Config
import app.concurrent.SettableFuture
import app.consumers.Consumer
import app.dispatch.MediaTimeline
import app.extractor.SeekMap
import app.extractor.UnseekableSeekMap
import app.guard.ErrorGuard
import app.listener.ColorIds
import app.listener.ResourceIds
import app.belrito.actions.ImageHolder
import app.belrito.actions.MessageRunnable
import app.orders.OrderRequests
import app.providers.Future
import data.ProductQueries
import app.scanner.ActivityHolder
import app.scanner.BarcodeResult
import app.scanner.PreviewFrame
import app.sources.Source
import storefront.AddressInput as AddressForm
import storefront.RootQuery
import app.work.WorkerCallback
import com.facebook.login.widget.LoginButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.zxing.ResultMetadataType
import com.belrito.BelritoApplication
import com.belrito.base.activity.chat.ChatScreen
import com.belrito.base.adapter.ChatListAdapter
import com.belrito.base.adapter.OrderShopifyAdapter
import com.belrito.base.fragment.CommonBlogFragment
import com.belrito.base.fragment.CommonOrderFragment
import com.belrito.base.fragment.CommonPageFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.GroupShowcaseFragment
import com.belrito.base.fragment.TolstoyFragment
import com.belrito.base.model.ChatChannel
import com.belrito.base.model.ChatMessage
import com.belrito.base.model.CountryList
import com.belrito.base.model.CustomerAdress
import com.belrito.base.model.FontType
import com.belrito.base.model.Order
import com.belrito.base.model.SelectedCountry
import com.belrito.base.service.BranchService
import com.belrito.base.service.BlogArticlesQuery
import com.belrito.base.service.ResponseSubscriber
import com.belrito.base.util.AppUtils
import com.belrito.base.util.NetworkUtil
import com.belrito.base.util.SdkManager
import io.realm.RealmList
import io.realm.Realm
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable

class TaskRunnable(val taskId: Int, val firstArg: Any?, val secondArg: Any?) : Runnable {

    override fun run() {
        // Ids 0 to 28 each have their own branch. A wrong argument type fails at the first cast
        // inside that branch, before any work of the branch is done.
        when(taskId){
            // Runs the node's callback and then always detaches the node from its executor, even
            // when the callback throws, so a failing callback does not stay linked.
            0->{
                val node: CallbackNode = firstArg as CallbackNode
                val tasksExecutor: TaskExecutor = secondArg as TaskExecutor
                try {
                    node.callback.run()
                } finally {
                    tasksExecutor.remove(node)
                }
            }
            1->{
                val deferred: Deferred<BranchService> = firstArg as Deferred<BranchService>
                val future: Future<*> = secondArg as Future<*>

                // A second call fails here with IllegalStateException, because after the first
                // call provider no longer holds UNSET.
                check(deferred.provider === Deferred.UNSET) { "provide() can be called only once." }
                // Taking and clearing the handler happens in the same locked block that installs
                // the provider, so work registered before the provider appeared is collected here
                // and later callers find the provider instead.
                val newTasks: BranchService? = synchronized(deferred) {
                    val pending = deferred.handler as BranchService?
                    deferred.handler = null
                    deferred.provider = future
                    pending
                }
                // The pending handler's work runs now that the provider is set; with no handler
                // pending nothing runs.
                newTasks?.pending?.forEach { it.run() }
            }
            // Both the null test and the add happen under the buffer's lock, so another thread
            // doing the same cannot interleave between them.
            2->{
                val buf: Buffer = firstArg as Buffer
                val providerFuture: Future<*> = secondArg as Future<*>
                synchronized(buf){
                    // A 'null' value set means the set has not been initialized yet,
                    // so the provider has to wait in the pending list.
                    if (buf.values == null) {
                        // Add the new task to the list of waiting tasks.
                        buf.pendingProviders.add(providerFuture)
                    } else {
                        // Add the task object's result to the results list.
                        buf.values!!.add(providerFuture.get())
                    }
                }
            }
            3->{
                val config: Config = firstArg as Config
                // Sets the OS priority and, when the config carries one, the StrictMode policy on
                // the thread running this task. This happens before delegating, so the runnable's
                // work runs under those settings. With no policy, the thread keeps whatever policy
                // it had.
                Process.setThreadPriority(config.priority)
                val threadPolicy = config.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }

                // Now go and do the work.
                val r = secondArg as Runnable
                r.run()
            }
            // Completes the worker's settable future with the callable's result, or with the
            // exception it threw. Only Exception subclasses are caught, so any other throwable
            // propagates out of run and the future is not completed here.
            4->{
                val f = firstArg as Callable<*>
                val worker: WorkerCallback = secondArg as WorkerCallback
                try {
                    val result = f.call()
                    (worker.target as SettableFuture).set(result)
                } catch (ex: Exception) {
                    (worker.target as SettableFuture).setException(ex)
                }
            }
            // Turns a barcode result into the scan-result intent for the holder's activity. When
            // asked, it also saves a snapshot of the preview frame to the cache directory.
            5->{
                val worker: WorkerCallback = firstArg as WorkerCallback
                val callback: ActivityHolder = worker.target as ActivityHolder
                val previewFrame = callback.saveImage
                val previewImage: BarcodeResult = secondArg as BarcodeResult
                val activity: Activity = callback.activity

                var filename: String? = null
                // The image is saved only when the holder asks for it. Otherwise filename stays
                // null and no image path extra is added.
                if (previewFrame) {
                    val previewSize: PreviewFrame = previewImage.frame
                    val width: Int = previewSize.image.width
                    val height: Int = previewSize.image.height
                    val planeSize1 = Rect(0, 0, width, height)
                    val yuv_image = YuvImage(
                        previewSize.image.bytes,
                        previewSize.format,
                        previewSize.image.width,
                        previewSize.image.height,
                        null
                    )
                    val out = ByteArrayOutputStream()
                    // The raw YUV frame is first encoded as JPEG at quality 90 over the whole
                    // frame, so that BitmapFactory can decode it.
                    yuv_image.compressToJpeg(planeSize1, 90, out)
                    val ary = out.toByteArray()
                    val options = BitmapFactory.Options()
                    // inSampleSize 2 halves each dimension. For example, a 1280x720 frame decodes
                    // to a 640x360 bitmap, a quarter of the pixels.
                    options.inSampleSize = 2
                    val bitmap = BitmapFactory.decodeByteArray(ary, 0, ary.size, options)
                    var bitmap2 = bitmap
                    val rotation: Int = previewSize.rotation
                    // A zero rotation keeps the decoded bitmap. Any other angle builds a rotated
                    // copy, so turning a 640x360 bitmap by 90 degrees gives 360x640.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap2 = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            false
                        )
                    }
                    try {
                        val tempFile =
                            File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fos = FileOutputStream(tempFile)
                        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        filename = tempFile.absolutePath
                    } catch (ioe: IOException) {
                        Log.w(
                            "j",
                            "Unable to create temporary file and store bitmap! $ioe"
                        )
                    }
                }
                // The extras mirror the decode result. Raw bytes are added only when present and
                // non-empty, and each metadata entry only when its key has a value.
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                intent.putExtra("SCAN_RESULT", previewImage.result.text)
                intent.putExtra(
                    "SCAN_RESULT_FORMAT",
                    previewImage.result.format.toString()
                )
                val rawBytes: ByteArray? = previewImage.result.rawBytes
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata: Map<ResultMetadataType, Any?>? = previewImage.result.metadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString()
                        )
                    }
                    val orientation =
                        metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    val byteSegments: Iterable<ByteArray>? =
                        metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        // Each byte segment gets its own extra with a suffix counting from 0, so
                        // two segments produce SCAN_RESULT_BYTE_SEGMENTS_0 and
                        // SCAN_RESULT_BYTE_SEGMENTS_1.
                        var i = 0
                        for (byteSegment in byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment)
                            i++
                        }
                    }
                }
                if (filename != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", filename)
                }
                // The result is set before close() is called on the holder, so it is already
                // attached whatever close() then does.
                activity.setResult(Activity.RESULT_OK, intent)
                callback.close()
            }
            // Fetches the app settings on the thread running this task. It then hands the button
            // and the settings to job 7 on the UI thread of the button's activity, since view
            // changes need that thread.
            6->{
                val appId: String = firstArg as String
                val callback: LoginButton = secondArg as LoginButton
                val appSettings = AppSettings.fetchSettings(appId, false)
                callback.getActivity().runOnUiThread(TaskRunnable(7, callback, appSettings))

            }
            7->{
                // Skips everything when the guard reports the button as blocked, and returns early
                // when no settings arrived.
                if (!ErrorGuard.isBlocked(firstArg as LoginButton)) {
                    val appSettings: BuildConfigs = secondArg as BuildConfigs? ?: return
                    run {
                        try {
                            // The button is updated only when the settings are enabled and the
                            // button is visible. Any throwable from the update goes to the guard's
                            // report instead of escaping the posted runnable.
                            if (appSettings.enabled && (firstArg as LoginButton).visibility == View.VISIBLE) {
                                (firstArg as LoginButton).h(appSettings.content)
                            }
                        } catch (t: Throwable) {
                            ErrorGuard.report(firstArg as LoginButton, t)
                        }
                    }
                }
            }
            // Installs secondArg as the seek map unless ICY headers are present, in which case an
            // unseekable map is used. Duration and seekability reported to the listener always
            // come from secondArg, even when the unseekable map was installed. isLive holds only
            // when the length is unknown and that duration equals the same constant the unseekable
            // map is built with. dataType is then 7, otherwise 1.
            8->{
                (firstArg as MediaTimeline).seekMap = if ((firstArg as MediaTimeline).icyHeaders == null) (secondArg as SeekMap) else UnseekableSeekMap(
                    -9223372036854775807L
                )
                (firstArg as MediaTimeline).durationUs = (secondArg as SeekMap).getDurationUs()
                (firstArg as MediaTimeline).isLive =
                    !(firstArg as MediaTimeline).lengthKnown && (secondArg as SeekMap).getDurationUs() == -9223372036854775807L
                (firstArg as MediaTimeline).dataType = if ((firstArg as MediaTimeline).isLive) 7 else 1
                (firstArg as MediaTimeline).listener.onSourceInfoRefreshed(
                    (firstArg as MediaTimeline).durationUs, (secondArg as SeekMap).isSeekable(), (firstArg as MediaTimeline).isLive
                )
                // Preparation is finished only when prepared is not yet set. A later refresh stops
                // after notifying the listener.
                if (!(firstArg as MediaTimeline).prepared) {
                    (firstArg as MediaTimeline).maybeFinishPrepare()
                }
            }
            9->{
                (firstArg as ChatScreen).handleMessage(secondArg as String?)
            }
            // Appends the message to the app-wide channel entry found by the adapter's channel id.
            // A missing id makes the non-null cast throw before anything is added.
            10->{
                val callback: ChatScreen = ((firstArg as BranchSession).host) as ChatScreen
                val adapter = callback.chatAdapter
                (BelritoApplication.instance.getChatChannels()[adapter.channel.id] as ChatChannel).messages
                    .add(secondArg as ChatMessage)
                // The position is derived from the adapter's items rather than taken from the add.
                // For example, with 5 items it notifies position 4.
                adapter.notifyItemInserted(adapter.items.size - 1)
                // The follow-up is posted to the message list, so it runs on a later pass of the
                // UI thread rather than inside this one.
                callback.messageList.post(MessageRunnable(callback, 2))

            }
            // A null bitmap clears the image view.
            11->{
                (firstArg as ImageHolder).imageView.setImageBitmap(secondArg as Bitmap?)
            }

          12->{
                (firstArg as ChatListAdapter.ViewHolder).onLongClick(secondArg as View?)
            }
                 // Records the reorder, then starts the activity class resolved for the basket
                 // key, using the adapter's context.
                 13->{
                     AnalyticsTracker.getInstance()
                     AnalyticsTracker.trackReorder(secondArg as Order)
                     val clazz: Class<*> =
                         AppUtils.getActivityClass("basket", false)
                     (firstArg as OrderShopifyAdapter).context.startActivity(
                         Intent(
                             (firstArg as OrderShopifyAdapter).context,
                             clazz
                         )
                     )
            }

            14->{

                val blogHandle = (firstArg as CommonBlogFragment).blogHandle
                // Responses are delivered later to a handler bound to the fragment with mode 0.
                // enqueue returns at once.
                val responseHandler: ResponseHandler = ResponseHandler((firstArg as CommonBlogFragment), 0)
                // The query asks for articles of the fragment's blog handle, passing the string
                // argument alongside a 1.
                val view: RootQuery =
                    ProductQueries.buildQuery(AppUtils.getQueryArguments(), BlogArticlesQuery(1, (secondArg as String?), blogHandle))
                BelritoApplication.instance.getGraphClient().queryGraph(view).enqueue(ResponseSubscriber(responseHandler, view))
            }
           // Both the empty layout and the progress bar are hidden before loading starts.
           15->{
               (firstArg as CommonOrderFragment).emptyLayout.visibility= View.GONE
               (firstArg as CommonOrderFragment).progressBar.visibility= View.GONE
               // When online, orders are fetched with the given list passed to both the callback
               // and the request. When offline, the given list is shown directly through a new
               // adapter, and a null list reaches the adapter unchanged.
               if (NetworkUtil.isConnected()) {

                   OrderRequests.fetchOrders(OrderResultCallback((firstArg as CommonOrderFragment), (secondArg as RealmList<Order>?)),
                       (secondArg as RealmList<Order>?)
                   )
                   } else {
                       (firstArg as CommonOrderFragment).recycler!!.adapter = OrderShopifyAdapter((secondArg as RealmList<Order>?), (firstArg as CommonOrderFragment).activity, (firstArg as CommonOrderFragment).progressBar)
                   }
            }

            16->{
                        (firstArg as CommonPageFragment).componentToLoad =
                     ProductQueries.findPage(secondArg as String?)
                 // The page is shown only when it exists and has a non-empty body. A page view is
                 // tracked only when it also has a non-empty title. Otherwise the web view is left
                 // untouched, and componentToLoad keeps whatever findPage returned, possibly null.
                 if ((firstArg as CommonPageFragment).componentToLoad != null && (firstArg as CommonPageFragment).componentToLoad!!.getBody()?.isNotEmpty() == true) {
                     if ((firstArg as CommonPageFragment).componentToLoad!!
                             .getTitle()?.isNotEmpty() == true
                     ) {
                        AnalyticsTracker.getInstance()
                        AnalyticsTracker.trackPageView((firstArg as CommonPageFragment).componentToLoad)
                     }
                     (firstArg as CommonPageFragment).webView.loadUrl(
                         AppUtils.formatContent(
                             (firstArg as CommonPageFragment).componentToLoad!!
                                 .getBody(), true
                         )
                     )
                 }

            }

        17->{

                // Copies each non-null field of the saved address into its input. Inputs for null
                // fields keep their current text.
                if ((secondArg as CustomerAdress).company != null) {
                    (firstArg as CommonShippingFragment).companyInput.setText((secondArg as CustomerAdress).company)
                }
                if ((secondArg as CustomerAdress).address1 != null) {
                    (firstArg as CommonShippingFragment).address1Input.setText((secondArg as CustomerAdress).address1)
                }
                if ((secondArg as CustomerAdress).address2 != null) {
                    (firstArg as CommonShippingFragment).address2Input.setText((secondArg as CustomerAdress).address2)
                }

                if ((secondArg as CustomerAdress).city != null) {
                    (firstArg as CommonShippingFragment).cityInput.setText((secondArg as CustomerAdress).city)
                }

                if ((secondArg as CustomerAdress).country != null) {
                    val countryCode = (secondArg as CustomerAdress).countryCode
                    (firstArg as CommonShippingFragment).detectedCountry = countryCode
                    SelectedCountry.code = countryCode
                    (firstArg as CommonShippingFragment).ccp.setDefaultCountryUsingNameCode(countryCode)
                    (firstArg as CommonShippingFragment).defaultCountryName = (firstArg as CommonShippingFragment).ccp.getDefaultCountryName()
                    (firstArg as CommonShippingFragment).setCountryList(
                        CountryList(
                            (firstArg as CommonShippingFragment).getContext(),
                            (firstArg as CommonShippingFragment).detectedCountry!!.replace("\u0130", "I")
                        )
                    )
                    (firstArg as CommonShippingFragment).countryInput.setText((firstArg as CommonShippingFragment).defaultCountryName)
                }

                if ((secondArg as CustomerAdress).zip != null) {
                    (firstArg as CommonShippingFragment).zipInput.setText((secondArg as CustomerAdress).zip)
                }
                // The input type is switched to capitalised words before the text is set, so the
                // field keeps that behaviour for later edits.
                if ((secondArg as CustomerAdress).name != null) {
                    (firstArg as CommonShippingFragment).nameInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    (firstArg as CommonShippingFragment).nameInput.setText((secondArg as CustomerAdress).name)
                }
                if ((secondArg as CustomerAdress).province != null) {
                    (firstArg as CommonShippingFragment).provinceInput.setText((secondArg as CustomerAdress).province)
                }
                if ((secondArg as CustomerAdress).phoneNumber != null) {
                    (firstArg as CommonShippingFragment).phoneInput.setText((secondArg as CustomerAdress).phoneNumber)
                }



            }
18->{

           val customerObject = ProductQueries.findCustomer(Realm.getDefaultInstance())
                    // The email comes from the stored customer when a_2.z returns false and that
                    // email is non-empty. Failing that, it comes from the email preference when
                    // that is non-empty, and otherwise it is an empty string. The field is always
                    // set, even to empty.
                    val email =
                        if (!com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance) && customerObject != null && !TextUtils.isEmpty(
                                customerObject.getEmail()
                            )
                        ) {

                            customerObject.getEmail()
                        } else if (BelritoApplication.instance.preferences.getString("email", "") != "") {
                            BelritoApplication.instance.preferences.getString("email", "")
                        } else ""
                    (firstArg as CommonShippingFragment).emailInput.setText(
                        email
                       )
                    // Without an address form nothing more is filled. Each present field wraps its
                    // value, cast to CharSequence for setText, so a present field whose value is
                    // null leaves its input empty.
                    if ((secondArg as AddressForm?) != null) {
                        if ((secondArg as AddressForm).address1 != null) {
                            (firstArg as CommonShippingFragment).address1Input.setText((secondArg as AddressForm).address1!!.value as CharSequence?)
                        }
                        if ((secondArg as AddressForm).address2 != null) {
                            (firstArg as CommonShippingFragment).address2Input.setText((secondArg as AddressForm).address2!!.value as CharSequence?)
                        }
                        if ((secondArg as AddressForm).city != null) {
                            (firstArg as CommonShippingFragment).cityInput.setText((secondArg as AddressForm).city!!.value as CharSequence?)
                        }
                        // Country is applied only when both the field and its value are non-null.
                        // Unlike job 17, the country list is built before the picker's default is
                        // set.
                        if ((secondArg as AddressForm).country != null) {
                            if ((secondArg as AddressForm).country!!.value != null) {
                                (firstArg as CommonShippingFragment).detectedCountry = (secondArg as AddressForm).country!!.value as String
                                SelectedCountry.code = (firstArg as CommonShippingFragment).detectedCountry
                                (firstArg as CommonShippingFragment).setCountryList(
                                    CountryList(
                                        (firstArg as CommonShippingFragment).getContext(),
                                        ((firstArg as CommonShippingFragment).detectedCountry)!!.replace("\u0130", "I")
                                    )
                                )
                                (firstArg as CommonShippingFragment).ccp.setDefaultCountryUsingNameCode((firstArg as CommonShippingFragment).detectedCountry)
                                (firstArg as CommonShippingFragment).defaultCountryName = (firstArg as CommonShippingFragment).ccp.getDefaultCountryName()
                                (firstArg as CommonShippingFragment).countryInput.setText((firstArg as CommonShippingFragment).defaultCountryName)
                            }
                        }
                        if ((secondArg as AddressForm).zip != null) {
                            (firstArg as CommonShippingFragment).zipInput.setText((secondArg as AddressForm).zip!!.value as CharSequence?)
                        }
                        // A name is written only when both parts exist, joined by one space: first
                        // and last values X and Y give "X Y".
                        if ((secondArg as AddressForm).firstName != null && (secondArg as AddressForm).lastName != null) {
                            (firstArg as CommonShippingFragment).nameInput.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            (firstArg as CommonShippingFragment).nameInput.setText(
                                String.format(
                                    "%s %s",
                                    (secondArg as AddressForm).firstName!!.value,
                                    (secondArg as AddressForm).lastName!!.value
                                )
                            )
                        }
                        if ((secondArg as AddressForm).province != null) {
                            (firstArg as CommonShippingFragment).provinceInput.setText((secondArg as AddressForm).province!!.value as CharSequence?)
                        }
                        if ((secondArg as AddressForm).phone != null) {
                            (firstArg as CommonShippingFragment).phoneInput.setText((secondArg as AddressForm).phone!!.value as CharSequence?)
                        }
                    }
                }

19->{
                    // The pager gets an adapter only while the fragment has an activity; otherwise
                    // its adapter is cleared. All tab styling below needs the host context and is
                    // skipped without it.
                    val hostActivity = (firstArg as GroupShowcaseFragment).activity
                    (firstArg as GroupShowcaseFragment).pager().adapter =
                         if (hostActivity != null) GroupShowcasePagerAdapter(
                            (firstArg as GroupShowcaseFragment),
                            hostActivity
                        ) else null
                    if((firstArg as GroupShowcaseFragment).hostContext() != null){
                         val tabLayout = (secondArg as View).findViewById<TabLayout>(
                             ResourceIds.tabLayout
                        )!!
                         tabLayout.setTabTextColors(
                             (firstArg as GroupShowcaseFragment).hostContext()!!.resources.getColor(
                                ColorIds.color_69
                            ),
                             AppUtils.getThemeColor()
                        )
                        tabLayout.setSelectedTabIndicatorColor(AppUtils.getThemeColor())


                        // More than three showcases always use scrollable tabs. With three or
                        // fewer, the stored showcase's own setting decides, so four tabs scroll
                        // while three may stay fixed.
                        if ((firstArg as GroupShowcaseFragment).showcases!!.size > 3) {
                            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                        } else {
                            if (ProductQueries.findShowcase(Realm.getDefaultInstance(),
                                    (firstArg as GroupShowcaseFragment).showcaseId
                                ).useScrollableTabs()) {
                                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                            } else {
                                tabLayout.tabMode = TabLayout.MODE_FIXED
                            }
                        }

                        // attach() creates one tab per pager position, titled by the showcase at
                        // that position. The visibility check and the typeface loop therefore run
                        // after it, when the tab views exist.
                        TabLayoutMediator(
                            tabLayout,
                             (firstArg as GroupShowcaseFragment).pager()
                         ) { tab, position -> tab.text =  (firstArg as GroupShowcaseFragment).showcases!![position].title }.attach()

                        // With one showcase or none, the tab bar is hidden while the pager stays
                        // set up.
                        if ((firstArg as GroupShowcaseFragment).showcases!!.size < 2) {
                            tabLayout.visibility = View.GONE
                        }
                        // The tab layout's first child is treated as the strip of tab views. Every
                        // text view directly inside a tab gets the medium font.
                        val slidingTabStrip = tabLayout.getChildAt(0) as ViewGroup
                        for (i in 0 until slidingTabStrip.childCount) {
                            val tabView = slidingTabStrip.getChildAt(i) as ViewGroup
                            val tabViewChildCount = tabView.childCount
                            for (j in 0 until tabViewChildCount) {
                                val tabViewChild = tabView.getChildAt(j)
                                if (tabViewChild is TextView) {
                                    // A failed font lookup is ignored, and that tab's text keeps
                                    // its current typeface.
                                    try {
                                        tabViewChild.typeface = SdkManager.getTypeface(
                                            (firstArg as GroupShowcaseFragment).hostContext()!!,
                                             (firstArg as GroupShowcaseFragment).hostContext()!!.getString(
                                                AppUtils.getFontResource(
                                                      FontType.MEDIUM.toString(),
                                                    null
                                                )
                                            )
                                         )
                                     } catch (e: Exception) {
                                     }
                                }
                            }
                        }
                    }

            }

            // A null secondArg fails the non-null cast before the fragment is called.
            20->{

                (firstArg as TolstoyFragment).handleResult((secondArg as String))
            }

        21->{

                // Reads once from the source and hands that value to the consumer on the same
                // thread.
                val t=  (firstArg as Source).read()
               (secondArg as Consumer).accept(t)
            }
            // Jobs 22 to 28 and the else branch only cast both arguments and pass them to a static
            // method of the named class.
            22->{
                ViewTransition.a(firstArg as ViewTransition,secondArg as Array<View>)
            }
            23->{
                (firstArg as ResourcesCompat.FontCallback).onFontRetrieved(secondArg as Typeface)

            }
            24->{
                DispatchQueue.a(firstArg as DispatchQueue,secondArg as Runnable)

            }

            25->{
                ProfileInstallerInitializer.a(firstArg as ProfileInstallerInitializer,secondArg as Context)

            }
            26->{
                `MultiInstanceInvalidationClient$callback$1`.a(firstArg as MultiInstanceInvalidationClient,secondArg as Array<out String>)

            }
            27->{
                TransactionExecutor.a(firstArg as Runnable,secondArg as TransactionExecutor)

            }
            28->{
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(firstArg as ExtensionEmbeddingBackend.SplitListenerWrapper,secondArg as ArrayList<SplitInfo>)

            }
            else->{
                // Every id not matched above, negative ones included, lands here. Such an id fails
                // on these casts unless its arguments happen to be a wrapper and a layout info.
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(firstArg as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,secondArg as WindowLayoutInfo)

            }
        }
    }
}
