/*
 * Shows the message conversation between the signed-in user and one artist, whose uuid arrives in
 * the launch intent or the saved state. Messages reach the adapter from the local message database
 * (searchMessages, which pages backwards by creation time), from messageApi (loadMessages and
 * loadLatest) and from EventBus events for received messages and send progress. An outgoing text
 * first goes to the adapter's pendingMessages and is then stored through the DAO, while picked
 * images are queued to ImageUploadService. searchMessages and loadMessages each start only when
 * neither isPaging nor isRequesting is set. Views are bound once in onStart, so artistUuid must
 * already be set by onCreate or handleIntent when onStart first runs.
 */
package kr.zalnobex.me.idus.legacy.message

import app.message2.MessageListAdapter
import analytics.logEvent
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import artist.ArtistInfoCallback
import base.BaseActivity
import app.dispatch3.CallbackDispatcher
import com.nex3z.flowlayout.FlowLayout
import common.DateLabel
import consumers.LambdaConsumer
import app.bridge.MultiDispatcher
import event.MessageProcessEvent
import event.MessageReceivedEvent
import app.dispatch.DelegatingCallback
import handlers.PagingErrorConsumer
import dagger.android.AndroidInjection
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.loyalty.LoyalType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoMessage_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageItem
import kr.zalnobex.me.idus.legacy.data.api.data.message.MessageSnapshot
import kr.zalnobex.me.idus.improvement.room.IdusDatabase
import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import app.logging2.AppLog
import media.uri.FilePathResolver
import app.response.ActionHandler
import app.response.DialogClickListener
import messagelist.LoadListener
import app.response.MessageListCallback
import app.response.NoOpDialogListener
import messagelist.NotificationCompletedHandler
import app.response.PhotoSaveObserver
import messagelist.PostCompletionListener
import messagelist.SearchErrorHandler
import messagelist.SearchHandler
import api2.MessageApi
import app.observer.ActionCallback
import app.observer.DispatchCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.result.handlers.CallbackAdapter
import app.api.services.ArtistApi
import app.api.services.ArtistFollowSubscriber
import app.api.services.CartApi
import app.api.services.OrderApi
import app.api.services.ProfileApi
import session.UserSession
import success.SuccessCallbackAdapter
import jsonutil.JsonUtils
import util.MessageItemFactory
import wrappers.ConsumerWrapper

class MessageListActivity : BaseActivity() {

    companion object {

        /**
         * Position of the newest message: the list is kept newest first, so sending scrolls here.
         * The same value is pushed through refreshSubject as the reload trigger.
         */
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun start(context: Context?, artistUuid: String?, product: InfoProduct_IDusData?) {
            if (context != null) {
                Intent(context, MessageListActivity::class.java).apply {
                    putExtra("ARTIST_UUID", artistUuid)
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    if (product != null) {
                        putExtra("PRODUCT", product)
                    }
                }.also { context.startActivity(it) }
            }

        }

        @JvmStatic
        fun showAlert(activity: MessageListActivity, message: String?,) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(message)
            builder.setPositiveButton(R.string.id_000_ok1) { _, _ ->
            }
            builder.create().show()
        }

        // Inserts a date separator item wherever two neighbouring messages fall on different days.
        @JvmStatic
        fun addDateItems(origin: ArrayList<MessageItem>, toCheck: MutableList<MessageItem>, descending: Boolean) {
            // lastDate is the day to compare against. In descending mode it is the day of
            // origin[0], the newest existing item. Otherwise it is the day of origin's last real
            // message, and a trailing separator is removed from origin first (this changes the
            // caller's list) because a fresh one is appended at the end. An empty origin starts
            // from the day of timestamp 0.
            var lastDate = if (origin.size > 0) {
                if (descending) {
                    formatDateItem(origin[0].created.toLong())
                } else {
                    var lastItem = origin[origin.size - 1]
                    if (lastItem.isDateItem) {
                        origin.remove(lastItem)
                        lastItem = origin[origin.size - 1]
                    }
                    formatDateItem(lastItem.created.toLong())
                }
            } else {
                formatDateItem(0L)
            }
            // Descending mode walks toCheck from its last index down to 0. Inserting at i+1 then
            // never shifts an index still to be visited. Ascending mode walks upward, and an
            // insert at i pushes the current item to i+1, where it is compared again and matches.
            var i = if (descending) toCheck.size - 1 else 0
            while (if (descending) i >= 0 else i < toCheck.size) {
                val currentDate = formatDateItem(toCheck[i].created.toLong())
                if(currentDate != null) {
                    if (lastDate!!.timestamp != currentDate.timestamp) {
                        var date = lastDate.label
                        var timestamp = lastDate.timestamp.toString()
                        // Descending example: origin[0] on day A, toCheck [m2, m1] both on day B.
                        // At i=1, B differs from A, so a B separator goes to index 2, giving [m2,
                        // m1, sepB]. At i=0, m2 matches B and nothing is added. Ascending mode
                        // labels the separator with the previous day and puts it before the
                        // current item.
                        val index = if (descending) {
                            date = currentDate.label
                            timestamp = currentDate.timestamp.toString()
                            1
                        } else
                            0

                        // Separator rows get the uuid "dateItem_" plus the day timestamp, and
                        // their created value is that timestamp. They therefore sort and compare
                        // like messages. Two separators for the same day share a uuid.
                        toCheck.add(i + index, MessageItem().apply {
                            uuid = "dateItem_$timestamp"
                            isDateItem = true
                            this.date = date
                            created = timestamp
                            state = ""
                        })
                    }
                    lastDate = currentDate
                }
                if(descending) i-- else i++
            }

            // In ascending mode the last day gets its closing separator here. This is the one the
            // next ascending call removes from origin before continuing.
            if (!descending) {
                val date = lastDate!!.label
                val timestamp = lastDate.timestamp.toString()
                toCheck.add(MessageItem().apply {
                    uuid = "dateItem_$timestamp"
                    isDateItem = true
                    this.date = date
                    created = timestamp
                    state = ""
                })
            }
        }

        // Inserts the new messages into the list ordered by creation time, newest first.
        @JvmStatic
        fun mergeMessages(origin: ArrayList<MessageItem>, toCheck: MutableList<MessageItem>, descending: Boolean) {
            // The separators are added to toCheck before the merge, so they are placed by their
            // created timestamps along with the messages.
            addDateItems(origin, toCheck, descending)
            // Descending merge: it takes the oldest remaining toCheck item (the last one) and
            // scans origin from 0 to the first entry that is not newer. created is compared as a
            // String, which matches numeric order only while the strings have equal length.
            // Example: origin created ["300","200"] and new "250" gives ["300","250","200"].
            if (origin.size != 0 && descending) {
                var item = toCheck[toCheck.size - 1]
                var i = 0
                while (i < origin.size) {

                    val currentItem = origin[i]
                    if (currentItem.created.compareTo(item.created) > 0){
                        i++
                    } else {
                        // When the entry found has the same uuid, the copy already in origin is
                        // kept and the new one is only dropped. After each placement the scan
                        // restarts at 0 with the next remaining item. If i reaches origin.size,
                        // the loop ends and the items still in toCheck stay out of origin.
                        if(currentItem.uuid != item.uuid)
                            origin.add(i, item)
                        toCheck.remove(item)
                        if (toCheck.size > 0) {
                            item = toCheck[toCheck.size - 1]
                            i = 0
                        } else return
                    }
                }
            } else
                origin.addAll(toCheck)
        }

        @JvmStatic
        fun formatDateItem(timestamp: Long): DateLabel<String, Long>? {
            try {
                val newFormat = SimpleDateFormat("yyyy년 M월 d일")
                val date = Date()
                date.time = timestamp
                val labelDate = newFormat.format(date)
                return DateLabel(labelDate, newFormat.parse(labelDate).time)
            } catch (e: ParseException) {
                AppLog.logError(e)
            }
            return null
        }
    }

    /**
     * Holds the Rx subscriptions started through .also { disposables.add(it) }. They are all
     * disposed together in onDestroy.
     */
    val disposables = CompositeDisposable()
    /**
     * Bursts of reload requests are debounced to one call of LoadListener, 300 ms after the last
     * request, on the main thread.
     */
    val refreshSubject = PublishSubject.create<Int>()

    /**
     * Set when the intent carries a PRODUCT. The next send then goes through sendProductMessage
     * and clears it, so only the first message carries the product card.
     */
    var isFirstProductMessage: Boolean = false
    @get:JvmName("isScreenResumed") // Activity.isResumed() already takes the plain getter name
    var isResumed: Boolean = false
    /**
     * Set when a message for this artist arrives while the screen is not resumed. onResume
     * consumes it with one loadLatest call.
     */
    var needsReload: Boolean = false
    /**
     * isPaging marks a database page load (searchMessages). isRequesting marks a server request
     * (loadMessages). Each loader, and the scroll listener, starts only when both are false.
     */
    var isPaging: Boolean = false
    var isRequesting: Boolean = false
    var canLoadMore: Boolean = true
    lateinit var userInfo: UserInfo
    lateinit var artistUuid: String
    var product: InfoProduct_IDusData? = null
    /**
     * Reset to an empty map by each handleIntent call and carried across recreation through the
     * saved state.
     */
    var insertDelayData: HashMap<String, String>? = null
    lateinit var messageAdapter: MessageListAdapter
    var loyalType: LoyalType = LoyalType.UNKNOWN
    /**
     * onStart clears isStopped only while no image picker is open. After returning from the picker
     * it stays true until the next onStart.
     */
    var isStopped = false
    var isPickingImage: Boolean = false

    /**
     * -1 from onCreate on, unless a saved value replaces it.
     */
    var saveWhich = 0

    val listCallback = ActionListenerImpl()

    @Inject
    lateinit var messageApi: MessageApi
    @Inject
    lateinit var artistApi: ArtistApi
    @Inject
    lateinit var orderApi: OrderApi
    @Inject
    lateinit var artistFollowSubscriber: ArtistFollowSubscriber
    @Inject
    lateinit var cartApi: CartApi
    @Inject
    lateinit var profileApi: ProfileApi
    @Inject
    lateinit var context: Context

    lateinit var messageInput: EditText
    lateinit var alertLayout: View
    lateinit var bottomLayout: View
    lateinit var alertText: TextView
    lateinit var arrowIcon: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var emptyText: TextView
    lateinit var titleText: TextView
    lateinit var badgeLayout: FlowLayout

    override fun getLayoutResId(): Int = R.layout.activity_messagelist

    /**
     * requestCode is not checked: any RESULT_OK carrying a non-empty "key_image_uri" array counts
     * as picked images. The early returns inside let leave the whole method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            when(resultCode) {
                RESULT_OK -> {
                    data?.let {
                        val stringStringArrayPath = it.getStringArrayExtra("key_image_uri") ?: return
                        if (stringStringArrayPath.isEmpty()) {
                            return
                        }

                        recyclerView.scrollToPosition(0)
                        try {
                            val tmpList = arrayListOf<MessageSnapshot>()
                            // Each label joins the current time with the item's index in the
                            // batch, so labels stay distinct even when the same millisecond is
                            // read twice.
                            for((count, strUri) in stringStringArrayPath.withIndex()) {
                                val path = FilePathResolver.resolveFilePath(this, Uri.parse(strUri))
                                tmpList.add(MessageSnapshot().apply {
                                    selected = false
                                    expanded = false
                                    label = System.currentTimeMillis().toString() + "_" + count
                                    description = path
                                    this.count = count
                                })
                            }

                            val artistUuid = artistUuid
                            val userUuid = userInfo.uuid
                            val imageUpIntent = Intent(this@MessageListActivity, ImageUploadService::class.java)
                            imageUpIntent.action = "actionMessage"
                            imageUpIntent.putExtra("ARTIST_UUID", artistUuid)
                            imageUpIntent.putExtra("USER_UUID", userUuid)
                            imageUpIntent.putParcelableArrayListExtra("imageInfo", tmpList)
                            // The work is enqueued with fixed job id 102 on the same service
                            // class. The service receives the artist, the user and the snapshot
                            // list.
                            JobIntentService.enqueueWork(this@MessageListActivity, ImageUploadService::class.java, 102, imageUpIntent)
                        } catch (e: Exception) {
                            AppLog.logError(e)
                        }
                    }

                }
                // Result codes 1 and 1980 only reload the newest messages from the server.
                1, 1980 -> {
                    loadLatest(false)
                }
                else -> {}
            }
        } catch (e: Exception) {
            showErrorToast()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // dagger-android requires the injection before super.onCreate, so the @Inject fields exist
        // before any base-class code runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        saveWhich = -1

        try {
            isRequesting = false
            isPaging = false
            canLoadMore = true
            isPickingImage = false

            // Throws when the session holds no user. The catch below then logs the error and shows
            // the failure toast.
            userInfo = UserSession.getInstance().userInfo!!
            isStopped = false

            // A fresh launch reads the intent. A recreation restores the fields from the keys
            // written in onSaveInstanceState, which must stay identical on both sides.
            if (savedInstanceState == null) {
                handleIntent(intent)
            } else {
                isFirstProductMessage = savedInstanceState.getBoolean("isFirstProductMessage", false)
                artistUuid = savedInstanceState.getString("targetArtistUuid")!!

                if (savedInstanceState.containsKey("productData")) {
                    product = savedInstanceState.getSerializable("productData") as InfoProduct_IDusData?
                }

                insertDelayData = savedInstanceState.getSerializable("insertDelayData") as HashMap<String, String>?

                isStopped = savedInstanceState.getBoolean("isStop")

                saveWhich = savedInstanceState.getInt("saveWhich")
            }
        } catch (e: Exception) {
            AppLog.logError(e)
            showErrorToast()
        }

        refreshSubject
                .debounce(300L, java.util.concurrent.TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(LoadListener(this))
                .also { disposables.add(it) }

        EventBus.getDefault().register(this)
        logEvent(pageName = PageName.message_detail, eventName = EventName.VIEW, stringProps = mapOf(PropertyKey.artist_uuid to artistUuid))
        // Requested on every creation, and again in onNewIntent when the artist changes.
        loadArtistInfo()
    }

    /** Asks for the artist's title and profile image of the room (artistUuid). */
    private fun loadArtistInfo() {
        // The same callback object receives both the error path (wrapped for doOnError) and the
        // success path of the subscription.
        val artistInfoCallback = ArtistInfoCallback(4, this)
        io.reactivex.internal.operators.single.SingleDoOnError(
            orderApi.api.getMessageArtistInfo(artistUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
            ConsumerWrapper(16, CallbackAdapter(27, artistInfoCallback))
        ).subscribe(LambdaConsumer(15, SuccessCallbackAdapter(3, artistInfoCallback)))
    }

    override fun onDestroy() {
        // Unregisters from EventBus and disposes pending Rx work before the activity goes away.
        // Clearing the adapter is guarded because the views exist only after the first onStart.
        EventBus.getDefault().unregister(this)
        disposables.dispose()
        if (::recyclerView.isInitialized) {
            recyclerView.adapter = null
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: MessageReceivedEvent) {
       // Events for other artists are ignored. While paused, only the flag is set, and onResume
       // turns it into one reload.
       if (artistUuid == e.artistUuid) {
           if (isResumed) refreshSubject.onNext(INITIAL_INDEX) else needsReload = true
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageProcessEvent: MessageProcessEvent) {
        messageProcessEvent.message?.let { insertMessageItem ->
            if (insertMessageItem.artistUuid == artistUuid && insertMessageItem.userUuid == userInfo.uuid) {
                when(messageProcessEvent.type) {
                    // Type 0 adds a message. With localState 1 the item is merged into the shown
                    // list in descending order, and the pending entry named by prevUuid is
                    // removed. Any other localState puts it at the front of pendingMessages.
                    0 -> {
                        if (insertMessageItem.localState == 1) {
                            val items = messageAdapter.getMessages()
                            val itemToCheck = arrayListOf(insertMessageItem)
                            mergeMessages(items, itemToCheck, true)
                            val prevUuid = messageProcessEvent.prevUuid
                            val pendingMessages = messageAdapter.pendingMessages
                            if (!IDusCommonUtil.isEmptyValue(prevUuid)) {
                                for (i in 0 until pendingMessages.size) {
                                    if (prevUuid == pendingMessages[i].uuid) {
                                        pendingMessages.removeAt(i)
                                        break
                                    }
                                }
                            }

                            messageAdapter.updateMessages(items)
                            // When the list is still empty after the update, the empty text is
                            // shown and the newest page is requested from the server.
                            if (messageAdapter.itemCount == 0) {
                                recyclerView.visibility = View.GONE
                                emptyText.visibility = View.VISIBLE
                                loadLatest(false)
                            }else {
                                recyclerView.visibility = View.VISIBLE
                                emptyText.visibility = View.GONE
                            }
                        } else {
                            messageAdapter.pendingMessages.add(0, insertMessageItem)
                            messageAdapter.updateMessages(messageAdapter.getMessages())
                        }
                    }
                    // Type 1 replaces the pending entry with the same uuid in place, keeping its
                    // position. Other event types are ignored.
                    1 -> {
                        val pendingMessages = messageAdapter.pendingMessages
                        for (i in 0 until pendingMessages.size) {
                            if (insertMessageItem.uuid == pendingMessages[i].uuid) {
                                pendingMessages.removeAt(i)
                                pendingMessages.add(i, insertMessageItem)
                                break
                            }
                        }
                        messageAdapter.updateMessages(messageAdapter.getMessages())
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces artistUuid and the product state for the reused instance. The message list
        // is reloaded, with the room's title and profile image, when the artist changed.
        val previousArtistUuid = if (::artistUuid.isInitialized) artistUuid else null
        handleIntent(intent)
        // When the views are not yet bound, nothing is loaded here, because the first onStart
        // loads the list for the new artistUuid.
        if (::recyclerView.isInitialized && previousArtistUuid != artistUuid) {
            loadChatList(artistUuid, PhotoSaveObserver(this))
            loadArtistInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        logEvent(pageName = PageName.message_detail, eventName = EventName.RESUME,  stringProps = mapOf(PropertyKey.artist_uuid to artistUuid))
        val manager = NotificationManagerCompat.from(this)
        var shouldShowNotificationDialog = !manager.areNotificationsEnabled()
        // The banner shows when the app's notifications are off, or on API 26 and later when the
        // "MESSAGE" channel exists with IMPORTANCE_NONE. A missing channel does not show it.
        if (Build.VERSION.SDK_INT >= 26 && !shouldShowNotificationDialog) {
            val channel = manager.getNotificationChannel("MESSAGE")
            shouldShowNotificationDialog = channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE
        }
        // The visibility is written only when it differs from the computed state.
        if ((alertLayout.visibility == View.VISIBLE) != shouldShowNotificationDialog) {
            alertLayout.visibility = if (shouldShowNotificationDialog) View.VISIBLE else View.GONE
        }

        // isResumed becomes true only after this reload is issued. Events arriving in between
        // still go to needsReload.
        if (needsReload) {
            loadLatest(false)
            needsReload = false
        }
        isResumed = true

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putString("targetArtistUuid", artistUuid)
            outState.putBoolean("isFirstProductMessage", isFirstProductMessage)
            outState.putSerializable("insertDelayData", insertDelayData)
            outState.putInt("saveWhich", saveWhich)
            // The product is saved only when present, matching the containsKey check in onCreate.
            if (product != null) {
                outState.putSerializable("productData", product)
            }
            outState.putBoolean("isStop", isStopped)
        } catch (e: Exception) {
            showErrorToast()
        }
    }

    override fun onStart() {
        super.onStart()

        if (isStopped && !isPickingImage) {
            isStopped = false
        }

        // Views, the adapter and the scroll listener are set up only on the first onStart. Later
        // starts return here.
        if (::recyclerView.isInitialized) {
            return
        }

        try {
            alertLayout = findViewById<View>(R.id.layout_alert_notification_off)!!
            bottomLayout = findViewById<View>(R.id.layout_bottom_notification_off)!!
            alertText = findViewById<TextView>(R.id.tv_alert_notification_off)!!
            arrowIcon = findViewById<ImageView>(R.id.iv_hide_notification_off)!!
            titleText = findViewById<TextView>(R.id.tv_title)!!

            badgeLayout = findViewById<FlowLayout>(R.id.fl_badge_layout)!!
            messageInput = findViewById<EditText>(R.id.et_input_message)!!
            emptyText = findViewById<TextView>(R.id.tv_message_empty)!!
            emptyText.visibility = View.VISIBLE

            recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
            // The list starts hidden behind the empty text, and it has no item animator.
            recyclerView.itemAnimator = null
            recyclerView.visibility = View.GONE
            if (::messageAdapter.isInitialized)
                recyclerView.adapter = null
            messageAdapter = MessageListAdapter(this, listCallback)
            messageAdapter.callback = ActionCallback(8, this)

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lm = recyclerView.layoutManager
                    if (lm != null) {
                        val totalItemCount = lm.itemCount
                        // Only a LinearLayoutManager yields a position. Any other manager gives 0,
                        // which never passes the threshold check below.
                        val lastVisibleItemPosition = if(lm is LinearLayoutManager) lm.findLastVisibleItemPosition() else 0
                        if (canLoadMore && !isPaging && !isRequesting && totalItemCount > 0) {
                            // Paging starts when the last visible position passes 80% of the last
                            // index. With 50 items the threshold is (49 × 0.8) = 39, so the load
                            // starts once position 40 is visible.
                            if(lastVisibleItemPosition > ((totalItemCount-1) * 0.8f).toInt()) {
                                val items = messageAdapter.getMessages()

                                var lastItem: MessageItem? = null
                                // The list is newest first, so the last non-separator row is the
                                // oldest loaded message. Its created time becomes the paging
                                // cursor.
                                var i = items.size - 1
                                while (i >= 0) {
                                    val item = items[i]
                                    if (!(item.isDateItem)) {
                                        lastItem = item
                                        break
                                    }
                                    i--
                                }

                                lastItem?.let {
                                    searchMessages(it.created)
                                }

                                return
                            }
                        }
                    }
                }
            })
        recyclerView.adapter = messageAdapter

            loadChatList(artistUuid, PhotoSaveObserver(this))
        } catch (e: Exception) {
            AppLog.logError(e)
            showErrorToast()
        }
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    fun loadChatList(artistUuid: String, notificationListener: PhotoSaveObserver) {
        // Runs NotificationCompletedHandler for this artist on an io thread. Errors are replaced
        // by a fallback source, and completion goes to the given observer on the main thread.
        io.reactivex.internal.operators.completable.CompletableFromAction(NotificationCompletedHandler(this, 0, artistUuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(androidx.activity.b_2(4) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
                .subscribe(DelegatingCallback(6, notificationListener))
            .also { disposables.add(it) }
    }

    fun buildProductJson(): String {

        // Builds {"msgconent_info": {p_productname, uuid, p_info, p_images: {ppi_origin,
        // ppi_thumb}}}. Each image object has picPath, picType and picFileUuid. Any exception,
        // including a null product, yields an empty string.
        try {
            val product = this.product!!
            val msgObject = JSONObject()
            val contentObject = JSONObject()
            contentObject.put("p_productname", product.productName)
            contentObject.put("uuid", product.uuid)
            contentObject.put("p_info", product.info.toJson())

            val picObject = JSONObject()
            val ppi_origin = JSONObject()
            ppi_origin.put("picPath", JsonUtils.toJsonValue(product.images.mainImage.origin.picPath))
            ppi_origin.put("picType", JsonUtils.toJsonValue(product.images.mainImage.origin.picType))
            ppi_origin.put("picFileUuid", JsonUtils.toJsonValue(product.images.mainImage.origin.picFileUuid))
            val ppi_thumb = JSONObject()
            ppi_thumb.put("picPath", JsonUtils.toJsonValue(product.images.mainImage.thumb.picPath))
            ppi_thumb.put("picType", JsonUtils.toJsonValue(product.images.mainImage.thumb.picType))
            ppi_thumb.put("picFileUuid", JsonUtils.toJsonValue(product.images.mainImage.thumb.picFileUuid))

            picObject.put("ppi_origin", ppi_origin)
            picObject.put("ppi_thumb", ppi_thumb)
            contentObject.put("p_images", picObject)

            msgObject.put("msgconent_info", contentObject)

            return msgObject.toString()
        } catch (e: Exception) {
            return ""
        }
    }

    fun searchMessages(createTime: String?) {
        // A call made while either flag is set does nothing. isPaging is set before the chain is
        // built.
        if (!isPaging && !isRequesting) {
            isPaging = true
            val ioScheduler = Schedulers.io()
            var completable: Completable = IdusDatabase.getDatabase(context).messageDao()
                .run {
                    // An empty cursor loads the first stored page for this artist and user.
                    // Otherwise it loads the page before that creation time.
                    if (TextUtils.isEmpty(createTime)) {
                        loadChatList(artistUuid, userInfo.uuid)
                    } else {
                        loadMessagePage(artistUuid, userInfo.uuid, createTime!!)
                    }
                }.subscribeOn(ioScheduler)
                .flatMap(SearchHandler(this, createTime))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(SearchErrorHandler(this, createTime))
                .doOnError(PagingErrorConsumer(7, this))
            // On a first-page load the adapter is emptied first, and an empty list is pushed to
            // its differ. concatArray then runs requestMessages before the local page query, in
            // that order, and both run only on the subscribe below.
            if (TextUtils.isEmpty(createTime)) {
                messageAdapter.messages.clear()
                messageAdapter.pendingMessages.clear()
                messageAdapter.differ.updates.onNext(ArrayList<MessageItem>())
                completable = Completable.concatArray(IdusDatabase.getDatabase(context).messageDao().requestMessages(artistUuid, userInfo.uuid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(ioScheduler)
                    .flatMapCompletable(LoadListener(this))
                    .doOnError(MultiDispatcher(25)), completable)
            }
            disposables.add(completable.subscribe())
        }
    }

    /**
     * The progress overlay of the base activity, shown while a message or product request runs.
     */
    fun showProgress() = showLoading()

    /**
     * Hides the progress overlay opened by showProgress.
     */
    fun hideProgress() = hideLoading()

    /** The generic failure message, shown when a step of this screen throws. */
    fun showErrorToast() = showToast(getString(R.string.idEr_App_Failure))

    fun sendTextMessage(message: String) {
        // The input is cleared before the item is built. The item then appears at once as pending
        // at the top, before it is stored.
        messageInput.setText("")
        val newMessageItem = MessageItemFactory.createMessage(artistUuid, userInfo.uuid, message, "0", null)

        recyclerView.scrollToPosition(INITIAL_INDEX)
        messageAdapter.pendingMessages.add(0, newMessageItem)
        messageAdapter.updateMessages(messageAdapter.getMessages())

        // The callback receives the same item, so the result of storing it can be related to this
        // message.
        sendMessageItem(MessageListCallback(this, newMessageItem), newMessageItem)
    }

    fun sendProductMessage(message: String) {
        try {
            showProgress()
            // A product with a uuid is sent as a product card, together with a newly created
            // message uuid and the typed text, through fetchArtistStatus. The progress overlay is
            // left showing on that path.
            product?.let {
                if (!IDusCommonUtil.isEmptyValue(it.uuid)) {
                    val infoMessageItem = InfoMessage_IDusData()
                    val messageContent = buildProductJson()
                    artistFollowSubscriber.fetchArtistStatus(userInfo.uuid, artistUuid, infoMessageItem.uuid, messageContent,
                            disposables, ActionHandler(this, 0, message))
                    return
                }
            }
            // Without a usable product the overlay is hidden again and the text goes out as a
            // plain message.
            hideProgress()
            sendTextMessage(message)

        } catch (e: Exception) {
            hideProgress()
            AppLog.logError(e)
        }

    }

    fun sendMessageItem(listener: MessageListCallback?, vararg items: MessageItem) {
        // An empty vararg makes no DB call and does not notify the listener. The items are stored (insert or replace:
        // the DAO's markAsRead; its sendMessage only updates a stored row).
        if (items.isNotEmpty()) {
            // The DAO calls run on an io thread, and the listener is called on the main thread.
            Completable.fromAction { items.forEach(IdusDatabase.getDatabase(context).messageDao()::markAsRead) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(MultiDispatcher(25))
                    .subscribe(DispatchCallback(7, listener))
                    .also { disposables.add(it) }
        }
    }

    fun loadLatest(send: Boolean) {
        // The cursor is the created time of the first non-separator row, which is the newest
        // message. It is an empty string when no real message is shown.
        var createTime: String? = ""
        if (messageAdapter.getMessages().size > 0) {
            val createdMessageItem = messageAdapter.getMessages().find { !it.isDateItem }
            if (createdMessageItem != null)
                createTime = createdMessageItem.created
        }

        loadMessages(createTime, null, send)
    }

    fun loadMessages(rangeEnd: String?, rangeStart: String?, isSend: Boolean) {
        // Only one request at a time: while paging or requesting, the call is dropped. Progress is
        // shown only for sends, and PostCompletionListener runs on completion, error or disposal
        // with the same flag.
        if(!isRequesting && !isPaging) {
            isRequesting = true

            if(isSend){
                showProgress()
            }
            // Requests up to 40 messages in the given range. rangeStart is also handed to
            // MessageListCallback for the result.
            messageApi.getMessageDetails("client", artistUuid, userInfo.uuid, rangeEnd, rangeStart, 40)
                    .subscribeOn(Schedulers.io())
                    .flatMap(MessageListCallback(this, rangeStart))
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable(CallbackDispatcher(5, this))
                    .doOnError(MultiDispatcher(25))
                    .doFinally(PostCompletionListener(this, isSend))
                    .subscribe()
                    .also { disposables.add(it) }
        }
    }

    override fun onClick(v: View) {
        try {
            // Tagged views are dispatched by tag text. Untagged views are dispatched by id. Any
            // exception ends in the generic failure toast.
            if (v.tag != null) {
                when (v.tag.toString()) {
                    "image" -> {
                        // Marks the picker as open so the next onStart keeps isStopped set. Up to
                        // 9 images can be selected, and the result comes back with request code 0.
                        isPickingImage = true
                        val maxSelectionCount: Serializable = 9
                        val intent = Intent(this, MediaActivity::class.java)
                        intent.putExtra("bucket_id", null as Serializable?)
                        intent.putExtra("bucket_name", null as String?)
                        intent.putExtra("image_max_selection_count", maxSelectionCount)
                        intent.putExtra("image_upload_url", null as String?)
                        startActivityForResult(intent, 0)
                    }
                    "send" -> {
                        // An empty input only shows a notice dialog, and nothing is sent.
                        if (messageInput.text.toString().isEmpty()) {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(resources.getString(R.string.idEr_018_insertError1))
                            builder.setPositiveButton(R.string.id_000_ok1, NoOpDialogListener(0))
                            builder.create()
                            builder.show()
                            return
                        }

                        if (!IDusCommonUtil.isEmptyValue(artistUuid) && !IDusCommonUtil.isEmptyValue(userInfo.uuid)) {
                            // The flag is cleared before sending, so a later send is a plain text
                            // even when sendProductMessage fails.
                            if (isFirstProductMessage) {
                                isFirstProductMessage = false
                                sendProductMessage(messageInput.text.toString())
                            } else {
                                sendTextMessage(messageInput.text.toString())
                            }

                        } else {
                            // Missing artist or user uuids show a dialog that cannot be cancelled.
                            // Its OK handler receives this activity.
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(resources.getString(R.string.idEr_020_errorFinish1))
                            builder.setCancelable(false)
                            builder.setPositiveButton(R.string.id_000_ok1, DialogClickListener(0, this))
                            builder.create()
                            builder.show()
                        }
                    }
                    "toMain" -> finish()
                    "profileView" -> {
                        // The loyalty grade is logged as the enum name, UNKNOWN until it is set.
                        val artistTracking = loyalType.name
                        logEvent(
                                pageName = PageName.message_detail,
                                eventName = EventName.CLICK,
                                objectName = "artist_home",
                                stringProps = mapOf(
                                        PropertyKey.artist_uuid to artistUuid,
                                        PropertyKey.loyalty_grade to artistTracking)
                        )
                        ArtistMainActivity.start(this, artistUuid, ArtistMainTabs.PRODUCT, false, null, null, null, null)
                    }
                }
            } else {
                when (v.id) {
                    R.id.btn_notification_setting -> {
                        showNotificationDialog()
                    }
                    R.id.tv_alert_notification_off -> { openNotificationSettings() }
                    // Toggles the detail: the detail opens when the bottom layout is currently
                    // hidden and closes otherwise.
                    R.id.iv_hide_notification_off -> { setSubtitleState(bottomLayout.visibility == View.GONE) }
                    R.id.btn_hide_notification_off -> { setSubtitleState(false) }
                }
            }
        } catch (e: Exception) {
            showErrorToast()
        }
    }

    fun openNotificationSettings() {
        val intent = Intent()
        // Both branches use the same action. API 26 and later identify the app with
        // EXTRA_APP_PACKAGE, while older versions get the "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(intent)
    }

    fun showNotificationDialog() {
        val builder = AlertDialog.Builder(this@MessageListActivity)
        builder.setMessage(R.string.str_confirm_notification_setting)
        // Cancel only dismisses the dialog. OK opens the app's notification settings.
        builder.setNegativeButton(resources.getString(R.string.id_001_cancle1)) { _, _ -> }

        builder.setPositiveButton(resources.getString(R.string.id_000_ok1)) { _, _ ->
            openNotificationSettings()
        }

        builder.create()
        builder.show()
    }

    fun setSubtitleState(shouldShow: Boolean) {
        // Expanded shows two lines of the alert, turns the arrow 180° and shows the bottom layout.
        // Collapsed reverses all three.
        alertText.maxLines = if (shouldShow) 2 else 1
        arrowIcon.rotation = if (shouldShow) 180f else 0f
        bottomLayout.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun handleIntent(intent: Intent) {
        val bundle = intent.extras
        // The intent must carry extras with ARTIST_UUID, otherwise the !! throws.
        artistUuid = bundle!!.getString("ARTIST_UUID")!!

        // The PRODUCT key's presence marks the first send as a product message. Without it, any
        // product from a previous intent is dropped.
        if (bundle.containsKey("PRODUCT")) {
            product = bundle.getSerializable("PRODUCT") as InfoProduct_IDusData?
            isFirstProductMessage = true
        } else {
            product = null
            isFirstProductMessage = false
        }

        insertDelayData = HashMap()
    }

    /**
     * An empty marker type, implemented by the adapter's listener below.
     */
    interface MessageActionListener

    /** The message adapter's action listener: carries this activity to the row-tap handlers (app/message2/ActivityClickListener, app/response/ResponseHandler kind 0). */
    inner class ActionListenerImpl : MessageActionListener {
        /**
         * Resolves to the enclosing activity each time it is read.
         */
        val activity: MessageListActivity get() = this@MessageListActivity
    }
}
