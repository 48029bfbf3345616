/*
 * Shows one user's message thread with a single artist and keeps it in step with a local Room
 * database and a server API. Rows are read from the local database in pages ordered by their
 * created value and merged into the adapter. Date separator items are added where the day changes.
 * Server results are only written into the database, never passed to the adapter directly. Two
 * flags, isLoading and isLoadingRemote, let only one local or remote load run at a time. The order
 * of calls is fixed: onCreate registers the EventBus and the debounce, onStart binds the views and
 * builds the adapter, and loadMessages(null) then fills unsent messages, then local rows, and then
 * starts a server refresh from the newest shown item.
 */
package kr.zalnobex.me.idus.activity

import adapter.MessageAdapter
import api2.MessageApi
import base.BaseActivity
import callback.InsertCallback
import app.collect.DialogUtils
import common.MessageFactory
import common.ProgressUtils
import event.MessageUpdateEvent
import event.NewMessageEvent
import http.JsonResponseHandler
import http.ResponseCallback
import app.logging2.AppLog as ErrorLogger
import network.ResponseUtils
import request.RequestCallback
import session.UserSession
import setup.ActivitySetup

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.protobuf.b1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.ads.h4_2
import com.squareup.moshi.Moshi

import cz.msebera.android.httpclient.Header

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeUnit

import kr.jalveren.iduscommon.data.info.InfoMessage_IDusData
import kr.jalveren.iduscommon.data.info.InfoProduct_IDusData
import kr.jalveren.iduscommon.data.info.UserDataInfo
import kr.jalveren.iduscommon.data.message.ImageInfo
import kr.jalveren.iduscommon.data.message.MessageItem
import kr.jalveren.iduscommon.data.user.UserInfo
import kr.jalveren.iduscommon.util.IDusCommonUtil
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.improvement.room.IdusDatabase
import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Adapter items are kept newest-first: index 0 holds the largest created value, and each date
 * separator comes right after the messages of its day.
 */
class MessageListActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_messagelist
    /**
     * These view fields are bound only in the first onStart. onResume and the click handlers read
     * them, so they depend on onStart having run first.
     */
    lateinit var alertLayout: View
    lateinit var bottomLayout: View
    lateinit var recyclerView: RecyclerView
    /**
     * Created in onStart. Loaders and event handlers dereference it with !!, so they must not run
     * before it exists.
     */
    var messageAdapter: MessageAdapter? = null
    lateinit var inputEdit: EditText
    lateinit var alertTextView: TextView
    lateinit var hideImageView: ImageView
    lateinit var titleView: TextView
    lateinit var emptyMessageView: TextView

    /**
     * Comes from the "ARTIST_UUID" intent extra or from saved state. Loads, events and uploads are
     * all filtered or keyed by it.
     */
    var targetArtistUuid: String? = null

    // 최초 상품으로 접근한경우에는 이에 관한 상품 기본 정보
    var productData: InfoProduct_IDusData? = null

    var messageApi: MessageApi? = null

    /**
     * Holds every Rx subscription made here. All of them are disposed together in onDestroy.
     */
    val disposables = CompositeDisposable()

    // 로컬 DB 로딩 중 여부
    var isLoading = false
    // 서버 로딩 중 여부
    var isLoadingRemote = false
    /**
     * Cleared only by loadServerMessage, when a load with no lastDate returns fewer than 40 items.
     * Once it is false, the scroll listener stops paging older local rows. onNewIntent sets it
     * back to true.
     */
    var hasMoreData = true

    /**
     * Only saved and restored with the instance state. parseIntent resets it to an empty map.
     */
    var insertDelayData: HashMap<String, String>? = null

    /**
     * Set to -1 on create and otherwise only carried through saved state.
     */
    var saveWhich = -1

    /**
     * Set in onStop and restored from the "isStop" key. onStart clears it unless an image pick is
     * in progress.
     */
    var isStopped = false

    /**
     * Set when the image picker is opened. While it is true, onStart leaves isStopped set.
     */
    var pickingImages = false

    /**
     * Each NewMessageEvent received while resumed pushes a value here. onCreate debounces these so
     * that a burst collapses into one reload.
     */
    val debounceSubject: PublishSubject<Int> = PublishSubject.create<Int>()

    /**
     * True only when the screen was opened with a product. The first send then goes through
     * sendMessage, which attaches the product, and clears this flag.
     */
    var isFirstProductMessage = false

    /**
     * isResumed decides whether a NewMessageEvent reloads at once or only sets needsRefresh, which
     * onResume consumes.
     */
    var isResumed = false
    var needsRefresh = false

    /**
     * userInfo is taken from the session on create, and its uuid is dereferenced with !! by every
     * load and send. userDataInfo arrives later from the request made in onCreate.
     */
    var userInfo: UserInfo? = null
    var userDataInfo: UserDataInfo? = null

    /**
     * Restores or parses the screen's inputs, sets up the debounce and the EventBus, requests the
     * artist data and logs a VIEW event. An exception while restoring only shows an error code,
     * and setup then goes on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.prepare(this@MessageListActivity)
        super.onCreate(savedInstanceState)
        saveWhich = -1

        try {
            isLoadingRemote = false
            isLoading = false
            hasMoreData = true
            pickingImages = false
            userInfo = UserSession.getUserInfo()
            userDataInfo = null
            isStopped = false

            // A fresh launch reads the intent. A recreation restores the same keys that
            // onSaveInstanceState writes, including "isStop" for isStopped.
            if (savedInstanceState == null) {
                parseIntent(intent)
            } else {
                isFirstProductMessage = savedInstanceState.getBoolean("isFirstProductMessage", false)
                targetArtistUuid = savedInstanceState.getString("targetArtistUuid")
                // productData is written only when it is non-null, so the key is checked before it
                // is read.
                if (savedInstanceState.containsKey("productData")) {
                    productData = savedInstanceState.getSerializable("productData") as InfoProduct_IDusData?
                }
                @Suppress("UNCHECKED_CAST")
                insertDelayData = savedInstanceState.getSerializable("insertDelayData") as HashMap<String, String>?
                isStopped = savedInstanceState.getBoolean("isStop")
                saveWhich = savedInstanceState.getInt("saveWhich")
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            ProgressUtils.showErrorCode(this@MessageListActivity, "00C0")
        }

        // With the 300 ms debounce on the main thread, events 100 ms apart produce one
        // needLoadFromStart(false) call, 300 ms after the last event. That call shows no progress
        // dialog.
        val disposable = debounceSubject
            .debounce(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { needLoadFromStart(false) }
        disposables.add(disposable)
        EventBus.getDefault().register(this)

        // The success result is treated as UserDataInfo. The adapter is built in onStart, so it
        // may or may not exist when this returns, hence the null-safe apply.
        h4_2.i(this@MessageListActivity, targetArtistUuid, null, null, object : RequestCallback(2, arrayOf<View>()) {
            override fun onSuccess(result: Any?) {
                val info = result as UserDataInfo?
                userDataInfo = info
                messageAdapter?.apply {
                    this.userLocalCharInfo = info
                    notifyDataSetChanged()
                }
            }

            override fun onFailure() {
            }
        })

        // Sends a VIEW analytics event tagged with the artist uuid. onResume sends a RESUME event
        // in the same way.
        KinesisEvent.Builder().apply {
            this.setPageName(PageName.message_detail)
            this.setEventName(EventName.VIEW)
            this.putProperty(PropertyKey.artist_uuid, targetArtistUuid)
            KinesisLogger.send(KinesisEvent(this))
        }
    }

    /**
     * Throws if the intent carries no extras. Without a "PRODUCT" extra, the product is cleared
     * and the first-message flag is reset, so a reused instance does not keep an old product.
     */
    fun parseIntent(intent: Intent) {
        intent.extras!!.also {
            targetArtistUuid = it.getString("ARTIST_UUID")
            if (it.containsKey("PRODUCT")) {
                productData = it.getSerializable("PRODUCT") as InfoProduct_IDusData?
                isFirstProductMessage = true
            } else {
                productData = null
                isFirstProductMessage = false
            }
            // Replaced with a fresh empty map on each parse.
            insertDelayData = HashMap()
        }
    }

    /**
     * Binds the views and starts the first load only once. On later starts, recyclerView is
     * already initialized and the method returns early.
     */
    override fun onStart() {
        super.onStart()
        if (isStopped && !pickingImages) {
            isStopped = false
        }
        if (this::recyclerView.isInitialized) {
            return
        }
        try {
            alertLayout = findViewById(R.id.layout_alert_notification_off)
            bottomLayout = findViewById(R.id.layout_bottom_notification_off)
            alertTextView = findViewById(R.id.tv_alert_notification_off)
            hideImageView = findViewById(R.id.iv_hide_notification_off)

            titleView = findViewById(R.id.tv_title)
            inputEdit = findViewById(R.id.et_input_message)
            emptyMessageView = findViewById(R.id.tv_message_empty)
            emptyMessageView.visibility = View.VISIBLE

            recyclerView = findViewById(R.id.recyclerView)
            recyclerView.itemAnimator = null
            recyclerView.visibility = View.GONE
            if (messageAdapter != null) {
                recyclerView.adapter = null
            }

            // The adapter gets userDataInfo as it is now, which may still be null. The onCreate
            // callback sets it on the adapter when it arrives.
            messageAdapter = MessageAdapter(this@MessageListActivity, userDataInfo).apply {
                // 아이템 내부 클릭은 화면의 클릭 처리로 전달한다
                clickState = View.OnClickListener { view -> onClick(view) }
            }

            // Pages older local rows as the user scrolls toward the end of the list. The list is
            // newest-first, so that end holds the oldest messages.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager

                    var childCount = layoutManager!!.B()

                    var firstVisibleItem = 0
                    if (layoutManager is LinearLayoutManager) {
                        firstVisibleItem = layoutManager.U0()
                    }

                    // All four conditions must hold before a page is requested. Example: a count
                    // of 50 is decremented to 49, the threshold becomes (49 × 0.8).toInt() = 39,
                    // and a page is requested once the first visible position exceeds 39.
                    if (hasMoreData && !isLoading && !isLoadingRemote && childCount > 0) {
                        childCount--
                        if (firstVisibleItem > (childCount * 0.8f).toInt()) {
                            val items = messageAdapter!!.getItems()
                            var msgItem: MessageItem? = null
                            // Walks back from the end to find the oldest real message, skipping
                            // the trailing date separator. Its created value becomes the bound for
                            // the next local page.
                            for (i in items.indices.reversed()) {
                                if (!(items[i]).isDateItem) {
                                    msgItem = items[i]
                                    break
                                }
                            }
                            if (msgItem != null) {
                                loadMessages(msgItem.created)
                            }
                        }
                    }
                }
            })
            recyclerView.adapter = messageAdapter
            // When the artist data has not arrived yet, titleView is passed to h4_2.i. Otherwise
            // the title is set from artistName.
            val info = userDataInfo
            if (info == null) {
                h4_2.i(this@MessageListActivity, targetArtistUuid, titleView, null, null)
            } else {
                titleView.text = info.artistName
            }

            // A null lastDate means a full reload: unsent messages first, then the latest local
            // page, then a server refresh.
            loadMessages(null)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            ProgressUtils.showErrorCode(this@MessageListActivity, "0AI0")
        }
    }

    /**
     * Only events for this artist count. While paused, the reload is deferred to onResume through
     * needsRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NewMessageEvent) {
        if (targetArtistUuid!! == event.artistUuid) {
            if (isResumed) {
                debounceSubject.onNext(0)
            } else {
                needsRefresh = true
            }
        }
    }

    companion object {

        /**
         * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward, which then receives
         * the new intent in onNewIntent instead of a fresh onCreate. The product extra is added
         * only when one is given.
         */
        @JvmStatic
        fun launch(
            ctx: Context?,
            uuid: String?,
            product: InfoProduct_IDusData?
        ) {
            if (ctx != null) {
                val intent = Intent(ctx, MessageListActivity::class.java)
                    .putExtra("ARTIST_UUID", uuid)
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                if (product != null) {
                    intent.putExtra("PRODUCT", product)
                }
                ctx.startActivity(intent)
            }
        }

        /**
         * Opens the image viewer at the given position of the given path array.
         */
        @JvmStatic
        fun openImageDetail(
            activity: MessageListActivity,
            index: Int,
            images: Array<String?>
        ) {
            val intent =
                Intent(activity, ImagesDetailActivity::class.java)
            intent.putExtra("key_index", index)
            intent.putExtra("key_images", images)
            activity.startActivity(intent)
        }

        // 날짜가 바뀌는 위치에 날짜 구분 아이템을 삽입한다
        @JvmStatic
        fun insertDateSeparators(
            result: ArrayList<MessageItem>,
            newItems: MutableList<MessageItem>,
            isTop: Boolean
        ) {
            // Seeds the previous day. In top mode it is the newest row in result. Otherwise it is
            // the oldest message, after dropping a trailing separator so that the day can be
            // continued or closed again. An empty result seeds with 0L.
            val lastDate = if (result.size > 0) {
                val dateCreated: String = if (isTop) {
                    result[0].created
                } else {
                    var lastItem = result[result.size - 1]
                    if (lastItem.isDateItem) {
                        result.remove(lastItem)
                        lastItem = result[result.size - 1]
                    }
                    lastItem.created
                }
                dateCreated.toLong()
            } else {
                0L
            }
            // buildDateLabel can return null on a parse failure. Items whose label is null are
            // skipped and leave previousDate unchanged.
            var previousDate = buildDateLabel(lastDate)
            // Bottom mode walks newItems from newest to oldest. Top mode walks from oldest to
            // newest, so each separator is placed on the older side of its day in both modes.
            var i = if (isTop) newItems.size - 1 else 0
            while (if (isTop) i >= 0 else i < newItems.size) {
                val item = newItems[i]
                val currentDate = buildDateLabel(item.created.toLong())
                if (currentDate != null) {
                    // In bottom mode, the separator closes the day just finished. It is inserted
                    // at i, ahead of the first item of the older day. The loop then meets that
                    // same item again at i+1, where the day now matches and nothing more is added.
                    if (previousDate!!.second != currentDate.second) {
                        var dateValue = previousDate.first
                        var datePos = previousDate.second.toString()
                        var offset = 0
                        // In top mode, the separator names the new day and goes at i+1, right
                        // after the oldest item of that day. Walking downward never visits it.
                        if (isTop) {
                            dateValue = currentDate.first
                            datePos = currentDate.second.toString()
                            offset = 1
                        }
                        val dateItem = MessageItem()
                        // The separator's uuid and created are derived from the day's midnight
                        // millis, so separators for the same day share a uuid.
                        dateItem.uuid = "dateItem_$datePos"
                        dateItem.isDateItem = true
                        dateItem.date = dateValue
                        dateItem.created = datePos
                        dateItem.state = ""
                        newItems.add(offset + i, dateItem)
                    }
                    previousDate = currentDate
                }
                if (isTop) {
                    i--
                } else {
                    i++
                }
            }
            // Bottom mode always ends with a separator for the oldest day seen. This is the
            // trailing separator that the next bottom merge removes first.
            if (!isTop) {
                val dateValue = previousDate!!.first
                val datePos = previousDate.second.toString()
                val dateItem = MessageItem()
                dateItem.uuid = "dateItem_$datePos"
                dateItem.isDateItem = true
                dateItem.date = dateValue
                dateItem.created = datePos
                dateItem.state = ""
                newItems.add(dateItem)
            }
        }

        /**
         * Top mode moves each new item into result at its sorted place. Other calls append
         * newItems after separators have been added.
         */
        @JvmStatic
        fun mergeMessages(
            result: ArrayList<MessageItem>,
            newItems: MutableList<MessageItem>,
            isTop: Boolean
        ) {
            insertDateSeparators(result, newItems, isTop)
            // Takes the last, oldest, entry of newItems and puts it before the first result row
            // whose created is not greater, comparing created as strings. Example: result created
            // values "300","200","100" and new "250" give index 1, so the list becomes
            // "300","250","200","100".
            if (result.size != 0 && isTop) {
                var size = newItems.size
                while (true) {
                    size--
                    val newItem = newItems[size]
                    var o = 0
                    while (true) {
                        if (o >= result.size) {
                            // Reached when an item is older than every row in result. The method
                            // then returns without adding that item or any still left in newItems.
                            return
                        }
                        if (result[o].created.compareTo(newItem.created) <= 0) {
                            // If the row at that position has the same uuid, the item is dropped
                            // rather than inserted twice. It is still removed from newItems.
                            if (!(result[o].uuid == newItem.uuid)) {
                                result.add(o, newItem)
                            }
                            // After each placement, size is reset to the new length, and the outer
                            // loop's decrement selects the new last entry.
                            newItems.remove(newItem)
                            if (newItems.size > 0) {
                                size = newItems.size
                                break
                            }
                            return
                        }
                        o++
                    }
                }
            }
            result.addAll(newItems)
        }

        /**
         * Shows a server-supplied error text if one can be found, or else the generic send error.
         * A null response or an unparseable JSON body instead leads to a toast and closing the
         * screen.
         */
        @JvmStatic
        fun showSendError(
            activity: MessageListActivity, response: Any?
        ) {
            try {
                ProgressUtils.hide(activity)
                if (response == null) {
                    showSendFailure(activity)
                    return
                }
                val json = JSONObject(response.toString())
                var message = activity.resources.getString(R.string.idEr_014_sendError1)
                try {
                    // Lookup order: items.message when items has both code and message, then error
                    // as a string, then error.error_user_msg, then a top-level message. A failure
                    // inside this block keeps the default text.
                    if (json.has("items")) {
                        val obj = json.getJSONObject("items")
                        if (obj.has("code") && obj.has("message")) {
                            message = obj.getString("message")
                        }
                    } else if (json.has("error")) {
                        // If "error" is an object, the text is set to "" so that the object branch
                        // reads error_user_msg from it. If it is a plain string, that string is
                        // shown.
                        val error = if (json.optJSONObject("error") != null) "" else json.optString("error")
                        if (TextUtils.isEmpty(error)) {
                            val errorObj = json.getJSONObject("error")
                            message = errorObj.optString(
                                "error_user_msg",
                                activity.resources.getString(R.string.idEr_014_sendError1)
                            )
                        } else {
                            message = error
                        }
                    } else if (json.has("message")) {
                        message = json.optString(
                            "message",
                            activity.resources.getString(R.string.idEr_014_sendError1)
                        )
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
                DialogUtils.showAlert(activity, message, "확인", DialogInterface.OnClickListener { _, _ -> })
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                showSendFailure(activity)
            }
        }

        /**
         * Used when the response is missing or cannot be read. The user is told the send failed
         * and the activity is closed.
         */
        private fun showSendFailure(activity: MessageListActivity) {
            Toast.makeText(activity, activity.resources.getString(R.string.idEr_017_sendError2), 0).show()
            activity.finish()
        }

        /**
         * Returns the formatted day label and the millis of that day's local midnight, found by
         * formatting and parsing back. Example: timestamps at 09:00 and 23:59 on the same day both
         * give the same second value, which is how days are compared.
         */
        @JvmStatic
        fun buildDateLabel(longDate: Long): Pair<String, Long>? {
            return try {
                val simpleDateFormat = SimpleDateFormat("yyyy년 M월 d일")
                val date = Date()
                date.time = longDate
                val formattedDate = simpleDateFormat.format(date)
                val newDate = simpleDateFormat.parse(formattedDate)
                Pair(formattedDate, newDate!!.time)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Ignored while any local or remote load is running. An empty lastDate reads the latest page.
     * Otherwise it reads rows before lastDate for this artist and user.
     */
    fun loadMessages(lastDate: String?) {
        if (isLoading || isLoadingRemote) {
            return
        }
        isLoading = true
        val messageDao = IdusDatabase.getDatabase(this@MessageListActivity).messageDao()
        val messageQuery = if (TextUtils.isEmpty(lastDate)) {
            messageDao.getLatestMessages(targetArtistUuid, userInfo!!.uuid)
        } else {
            messageDao.getMessagesBefore(targetArtistUuid, userInfo!!.uuid, lastDate!!)
        }
        // Rows are read on the IO scheduler, copied into a mutable list and merged on the main
        // thread. They are appended in bottom mode because they are older than what is shown.
        var localQuery: Completable = messageQuery
            .subscribeOn(Schedulers.io())
            .flatMap { items -> io.reactivex.Single.just(ArrayList<MessageItem>(items)) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { items ->
                Completable.fromAction {
                    val adapter = messageAdapter!!
                    val result = adapter.getItems()
                    if (items.isNotEmpty()) {
                        mergeMessages(result, items, false)
                        adapter.submitItems(result)
                    }
                    // isLoading is cleared before the server refresh below. Otherwise
                    // loadServerMessage would see a load in progress and return at once.
                    isLoading = false
                    if (result.isEmpty()) {
                        recyclerView.visibility = View.GONE
                        emptyMessageView.visibility = View.VISIBLE
                    } else {
                        recyclerView.visibility = View.VISIBLE
                        emptyMessageView.visibility = View.GONE
                    }
                    // A full reload goes on to fetch from the server starting at the newest shown
                    // item, with a progress dialog.
                    if (TextUtils.isEmpty(lastDate)) {
                        needLoadFromStart(true)
                    }
                }
            }
            .doOnError { isLoading = false }
        if (TextUtils.isEmpty(lastDate)) {
            // 처음부터 다시 읽는 경우 화면 목록을 비우고, 전송 대기 메시지를 먼저 채운다
            val adapter = messageAdapter!!
            // Clears both adapter lists and pushes an empty list to the item store before anything
            // new is merged.
            adapter.storedItems.clear()
            adapter.pendingItems.clear()
            adapter.itemStore.updates.onNext(ArrayList())
            val pendingQuery = IdusDatabase.getDatabase(this@MessageListActivity).messageDao()
                .getPendingMessages(targetArtistUuid, userInfo!!.uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { pending ->
                    Completable.fromAction { messageAdapter!!.pendingItems.addAll(pending) }
                }
                .doOnError { it.printStackTrace() }
            // concatArray runs the pending query to completion before the local query. Unsent
            // messages are therefore in pendingItems before the first submitItems.
            localQuery = Completable.concatArray(pendingQuery, localQuery)
        }
        // All loads are tracked so that onDestroy can dispose them.
        disposables.add(localQuery.subscribe())
    }

    /**
     * Nothing happens for zero items. Otherwise the rows are inserted on IO, and the optional
     * callback receives the insert result on the main thread.
     */
    fun insertMessages(callback: InsertCallback?, vararg items: MessageItem) {
        if (items.size > 0) {
            val observerQuery = IdusDatabase.getDatabase(this@MessageListActivity).messageDao().insert(*items)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val disposable = observerQuery
                .flatMapCompletable { result ->
                    Completable.fromAction { callback?.onInserted(result) }
                }
                .doOnError { it.printStackTrace() }
                .subscribe()
            disposables.add(disposable)
        }
    }

    /**
     * The first non-date item in the newest-first list is the newest message, and its created
     * value is sent as lastDate. An empty list or a list with only separators sends "".
     */
    fun needLoadFromStart(needDelay: Boolean) {
        val adapter = messageAdapter!!
        var lastDate = ""
        if (adapter.getItems().size > 0) {
            var lastItem: MessageItem? = null
            for (item in adapter.getItems()) {
                if (!item.isDateItem) {
                    lastItem = item
                    break
                }
            }
            if (lastItem != null) {
                lastDate = lastItem.created
            }
        }

        loadServerMessage(lastDate, null, needDelay)
    }

    /**
     * Skipped while any load runs. Items that fail to parse are dropped.
     */
    fun loadServerMessage(lastDate: String?, storeId: String?, needDelay: Boolean) {
        if (isLoadingRemote || isLoading) {
            return
        }
        isLoadingRemote = true
        if (needDelay) {
            ProgressUtils.show(this)
        }
        // The page size is 40. A shorter first page marks the end of history, so scroll paging stops.
        val disposable = messageApi!!.getMessages("client", targetArtistUuid, userInfo!!.uuid, lastDate, storeId, 40)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                io.reactivex.Single.fromCallable {
                    // Each array element is converted to a MessageItem separately with a new Moshi
                    // instance, and null results are skipped.
                    val adapter = Moshi.Builder().build().adapter(MessageItem::class.java)
                    val itemsJson = JSONObject(response.toString()).getJSONArray("items")
                    val items = ArrayList<MessageItem>()
                    for (m in 0 until itemsJson.length()) {
                        val item = adapter.fromJson(itemsJson.getJSONObject(m).toString())
                        if (item != null) {
                            items.add(item)
                        }
                    }
                    items
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { items ->
                Completable.fromAction {
                    if (TextUtils.isEmpty(lastDate) && items.size < 40) {
                        hasMoreData = false
                    }
                    // Server rows are only written to the local database here. No callback is
                    // passed, and the adapter is not touched.
                    if (items.isNotEmpty()) {
                        insertMessages(null, *items.toTypedArray())
                    }
                }
            }
            .doOnError { it.printStackTrace() }
            .doFinally {
                // Runs on success, error or disposal, so the remote flag and the optional progress
                // dialog are always released.
                isLoadingRemote = false
                if (needDelay) {
                    ProgressUtils.hide(this)
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Clears the input and puts the new text message at the head of pendingItems so it shows at
     * once. It is then written to the local database with an InsertCallback for the item.
     */
    fun addPendingMessage(text: String) {
        inputEdit.setText("")
        val item: MessageItem = MessageFactory.createTextMessage(targetArtistUuid, userInfo!!.uuid, text, "0", null)
        recyclerView.f0(0)
        val adapter = messageAdapter!!
        adapter.pendingItems.add(0, item)
        adapter.submitItems(adapter.getItems())
        insertMessages(InsertCallback(this, item), item)
    }

    /**
     * Used only for the first send of a screen opened with a product. The product-bearing params
     * are passed with the "msg/send" path. Without a product uuid, it falls back to a plain
     * pending message.
     */
    fun sendMessage(sendString: String) {
        try {
            val info = InfoMessage_IDusData()
            ProgressUtils.show(this)
            val product = productData
            if (product != null && !IDusCommonUtil.isNullOrEmpty(product.uuid)) {
                b1_2.l(
                    this@MessageListActivity,
                    "msg/send",
                    info.createMessageParams(userInfo!!.uuid, targetArtistUuid, info.created, productData),
                    object : ResponseCallback {
                        override fun onFailure(response: Any?) {
                            val activity = this@MessageListActivity
                            if (response is Exception) {
                                ErrorLogger.logException(response)
                            } else if (response is String) {
                                ErrorLogger.log(response)
                            }
                            ProgressUtils.hide(activity)
                            showSendError(activity, response)
                        }

                        // On a success response, the server's product message is stored, merged at
                        // the top and shown. The typed text is then still added as its own pending
                        // message, so the first send makes two entries. A non-success JSON goes to
                        // showSendError.
                        override fun onSuccess(response: Any?) {
                            val activity = this@MessageListActivity
                            ProgressUtils.hide(activity)
                            try {
                                val moshi = Moshi.Builder().build()
                                val json = JSONObject(response.toString())
                                if (ResponseUtils.isSuccess(json)) {
                                    activity.recyclerView.f0(0)
                                    val item = moshi.adapter(MessageItem::class.java)
                                        .fromJson(json.getJSONObject("items").toString()) as MessageItem
                                    activity.insertMessages(null, item)
                                    val items = activity.messageAdapter!!.getItems()
                                    val newItems: MutableList<MessageItem> = ArrayList()
                                    newItems.add(item)
                                    mergeMessages(items, newItems, true)
                                    activity.messageAdapter!!.submitItems(items)
                                    activity.addPendingMessage(sendString)
                                } else {
                                    showSendError(activity, response)
                                }
                            } catch (e: Exception) {
                                ErrorLogger.logException(e)
                            }
                        }

                        override fun onFinish() {
                        }
                    })
            } else {
                ProgressUtils.hide(this@MessageListActivity)
                addPendingMessage(sendString)
            }
        } catch (e: Exception) {
            ProgressUtils.hide(this@MessageListActivity)
            ErrorLogger.logException(e)
        }
    }

    /**
     * Views with a tag are dispatched by that tag. Untagged views are dispatched by their id,
     * which covers the notification-off banner. Any exception shows an error code.
     */
    override fun onClick(view: View) {
        try {
            if (view.tag != null) {
                if (DialogUtils.hasTag(view, "send")) {
                    // Only an exactly empty string is rejected, so whitespace-only text is sent.
                    if ("" == inputEdit.text.toString()) {
                        DialogUtils.showMessage(this@MessageListActivity, getString(R.string.idEr_018_insertError1))
                        return
                    }
                    if (!IDusCommonUtil.isNullOrEmpty(targetArtistUuid) && !IDusCommonUtil.isNullOrEmpty(userInfo!!.uuid)) {
                        // The flag is cleared before sending, so only the first message attaches
                        // the product, even if the request fails.
                        if (isFirstProductMessage) {
                            isFirstProductMessage = false
                            sendMessage(inputEdit.text.toString())
                        } else {
                            addPendingMessage(inputEdit.text.toString())
                        }
                    } else {
                        // Without an artist uuid or a user uuid, nothing is sent, and confirming
                        // the alert closes the screen.
                        DialogUtils.showAlert(
                            this@MessageListActivity, getString(R.string.idEr_020_errorFinish1), getString(R.string.id_000_ok1),
                            DialogInterface.OnClickListener { _, _ -> finish() }
                        )
                    }
                } else if (DialogUtils.hasTag(view, "image")) {
                    pickingImages = true
                    val intent = Intent(this, MediaActivity::class.java)
                    intent.putExtra("bucket_id", null as Serializable?)
                    intent.putExtra("bucket_name", null as String?)
                    // Opens the picker with a limit of 9 images and request code 0. The result is
                    // handled in onActivityResult.
                    intent.putExtra("image_max_selection_count", 9)
                    intent.putExtra("image_upload_url", null as String?)
                    startActivityForResult(intent, 0)
                } else if (DialogUtils.hasTag(view, "toMain")) {
                    finish()
                } else if (DialogUtils.hasTag(view, "profileView")) {
                    ArtistMainActivity.start(
                        this@MessageListActivity, targetArtistUuid, ArtistMainTabs.PRODUCT.tabIndex,
                        false, null, null, null, null
                    )
                }
            } else {
                when (view.id) {
                    R.id.btn_hide_notification_off -> expandNotificationAlert(false)
                    R.id.btn_notification_setting -> showNotificationSettingDialog()
                    // The arrow toggles the banner: it expands when the bottom part is hidden and
                    // collapses otherwise.
                    R.id.iv_hide_notification_off -> expandNotificationAlert(bottomLayout.visibility == View.GONE)
                    R.id.tv_alert_notification_off -> goToNotifications()
                }
            }
        } catch (e: Exception) {
            ProgressUtils.showErrorCode(this@MessageListActivity, "0BE0")
        }
    }

    /**
     * Opens the system notification settings for this app. From Android O the package goes in the
     * platform extra. Older versions get "app_package" and "app_uid" extras instead.
     */
    fun goToNotifications() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivity(intent)
    }

    /**
     * Expanded state shows two lines, turns the arrow by 180 degrees and shows the bottom action
     * area. Collapsed state reverses all three.
     */
    fun expandNotificationAlert(expanded: Boolean) {
        alertTextView.maxLines = if (expanded) 2 else 1
        hideImageView.rotation = if (expanded) 180f else 0f
        bottomLayout.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    fun showNotificationSettingDialog() {
        val message = getString(R.string.str_confirm_notification_setting)
        val okString = getString(R.string.id_000_ok1)
        val okCallback = DialogInterface.OnClickListener { _, _ -> goToNotifications() }
        val cancelString = getString(R.string.id_001_cancle1)
        val cancelCallback = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        // No dialog is built while the activity is finishing. Exceptions while showing it are
        // ignored.
        if (!isFinishing) {
            try {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("")
                builder.setMessage("\n" + message + "\n")
                builder.setCancelable(true)
                builder.setOnCancelListener(null)
                builder.setPositiveButton(okString, okCallback)
                builder.setNegativeButton(cancelString, cancelCallback)
                builder.create().show()
            } catch (e: Exception) {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 1 and 1980 trigger a server refresh without progress and skip the image
        // handling.
        if (resultCode == 1 || resultCode == 1980) {
            try {
                needLoadFromStart(false)
            } catch (e: Exception) {
                ProgressUtils.showErrorCode(this@MessageListActivity, "0AR0")
            }
            return
        }
        if (resultCode != RESULT_OK) {
            return
        }
        try {
            // Each returned content URI is resolved to its "_data" file path when the query
            // returns a row. Otherwise the URI string itself is used.
            val imageList = data!!.getStringArrayExtra("key_image_uri")
            if (imageList != null && imageList.isNotEmpty()) {
                recyclerView.f0(0)
                val imageInfoList = ArrayList<ImageInfo>()
                try {
                    for (m in imageList.indices) {
                        val contentUri = Uri.parse(imageList[m])
                        val filePathColumn = arrayOf("_data")
                        var cursor: Cursor? = null
                        val filePath: String?
                        try {
                            cursor = contentResolver.query(contentUri, filePathColumn, null, null, null)
                            filePath = if (cursor != null && cursor.moveToFirst()) {
                                cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                            } else {
                                contentUri.toString()
                            }
                        } finally {
                            cursor?.close()
                        }
                        // ImageInfo keeps the selection index m, so the upload keeps the order in
                        // which images were picked.
                        imageInfoList.add(ImageInfo(filePath, m))
                    }
                    val artistUuid = targetArtistUuid
                    val userUuid = userInfo!!.uuid
                    val uploadIntent = Intent(this, ImageUploadService::class.java)
                    uploadIntent.action = "actionMessage"
                    uploadIntent.putExtra("ARTIST_UUID", artistUuid)
                    uploadIntent.putExtra("USER_UUID", userUuid)
                    uploadIntent.putParcelableArrayListExtra("imageInfo", imageInfoList)
                    // The upload runs in ImageUploadService as queued work with the
                    // "actionMessage" action, this artist's uuid and the user's uuid. No message
                    // is added to the list here.
                    JobIntentService.enqueueWork(this, ImageUploadService::class.java, 102, uploadIntent)
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
        } catch (e: Exception) {
            ProgressUtils.showErrorCode(this@MessageListActivity, "0AR0")
        }
    }

    /**
     * Unregisters from the EventBus and disposes all subscriptions before detaching the adapter,
     * so that no callback reaches a destroyed screen.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        disposables.dispose()
        if (this::recyclerView.isInitialized) {
            recyclerView.adapter = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Only updates for this artist and this user are handled. Other response types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageUpdateEvent) {
        val msgItem = event.item
        if (msgItem != null && msgItem.artistUuid.equals(targetArtistUuid)
            && msgItem.userUuid.equals(userInfo!!.uuid)
        ) {
            val responseType = event.responseType
            if (responseType == 0) {
                // localState 1 merges the item at the top. The pending entry whose uuid equals
                // event.uuid is then removed, and only the first match is removed.
                if (msgItem.localState == 1) {
                    val items = messageAdapter!!.getItems()
                    val newItems: MutableList<MessageItem> = ArrayList()
                    newItems.add(msgItem)
                    mergeMessages(items, newItems, true)
                    val adapter = messageAdapter!!
                    val uuid = event.uuid
                    if (!IDusCommonUtil.isNullOrEmpty(uuid)) {
                        val pending = adapter.pendingItems
                        var i = 0
                        while (i < pending.size) {
                            if (uuid.equals(pending[i].uuid)) {
                                pending.removeAt(i)
                                break
                            }
                            i++
                        }
                    }
                    messageAdapter!!.submitItems(items)
                    // An empty item store after the update hides the list and asks the server
                    // again.
                    if (messageAdapter!!.itemStore.size == 0) {
                        recyclerView.visibility = View.GONE
                        emptyMessageView.visibility = View.VISIBLE
                        needLoadFromStart(false)
                    } else {
                        recyclerView.visibility = View.VISIBLE
                        emptyMessageView.visibility = View.GONE
                    }
                } else {
                    // Any other localState puts the item at the head of pendingItems.
                    val adapter = messageAdapter!!
                    adapter.pendingItems.add(0, msgItem)
                    adapter.submitItems(adapter.getItems())
                }
            } else if (responseType == 1) {
                // Response type 1 replaces the pending entry that has the same uuid, keeping its
                // position, and then resubmits. No match leaves pendingItems unchanged.
                val pending = messageAdapter!!.pendingItems
                for (i in pending.indices) {
                    if (msgItem.uuid.equals(pending[i].uuid)) {
                        pending.removeAt(i)
                        pending.add(i, msgItem)
                        break
                    }
                }
                val items = messageAdapter!!.getItems()
                messageAdapter!!.submitItems(items)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    /**
     * Writes the keys that onCreate restores. The product is written only when present, matching
     * the containsKey check there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        try {
            outState.putString("targetArtistUuid", targetArtistUuid)
            outState.putBoolean("isFirstProductMessage", isFirstProductMessage)
            outState.putSerializable("insertDelayData", insertDelayData)
            outState.putInt("saveWhich", saveWhich)
            val product = productData
            if (product != null) {
                outState.putSerializable("productData", product)
            }
            outState.putBoolean("isStop", isStopped)
        } catch (e: Exception) {
            ProgressUtils.showErrorCode(this@MessageListActivity, "0SS0")
        }
    }

    /**
     * Reached when launch reuses an existing instance. Once the views are bound, paging is
     * re-enabled, the title is refreshed and the thread reloads from scratch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseIntent(intent)
        if (this::recyclerView.isInitialized) {
            hasMoreData = true
            h4_2.i(this@MessageListActivity, targetArtistUuid, titleView, null, null)
            loadMessages(null)
        }
    }

    /**
     * Logs a RESUME event, syncs the notification-off banner, runs any reload deferred by
     * NewMessageEvent and only then marks the screen resumed.
     */
    override fun onResume() {
        super.onResume()

        KinesisEvent.Builder().apply {
            this.setPageName(PageName.message_detail)
            this.setEventName(EventName.RESUME)
            this.putProperty(PropertyKey.artist_uuid, targetArtistUuid)
            KinesisLogger.send(KinesisEvent(this))
        }
        val notificationManager = NotificationManagerCompat.from(this)
        var isNoti = notificationManager.areNotificationsEnabled()
        // From Android O, notifications also count as off when the "MESSAGE" channel exists with
        // IMPORTANCE_NONE. A missing channel leaves them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isNoti = if (isNoti) {
                val channel = notificationManager.getNotificationChannel("MESSAGE")
                !(channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE)
            } else {
                false
            }
        }
        val view = alertLayout
        val showAlert = !isNoti
        // Visibility is changed only when it differs from the wanted state.
        if ((view.visibility == View.VISIBLE) != showAlert) {
            view.visibility = if (showAlert) View.VISIBLE else View.GONE
        }
        // 백그라운드에 있는 동안 새 메시지가 온 경우 다시 불러온다
        if (needsRefresh) {
            needLoadFromStart(false)
            needsRefresh = false
        }
        isResumed = true
    }

    /**
     * Handles a request for a message's images. The viewer is opened with either the returned list
     * or just this message's original image.
     */
    class ImageDetailCallback(
        private val activity: MessageListActivity,
        private val item: MessageItem
    ) : JsonResponseHandler() {
        /**
         * On failure, the viewer opens on the message's own origin path at index 0.
         */
        override fun onFailure(
            statusCode: Int, headers: Array<Header>?,
            throwable: Throwable?, errorResponse: JSONObject?
        ) {
            ProgressUtils.hide(activity)
            val images = arrayOfNulls<String>(1)
            Arrays.fill(images, item.content.imageContent.origin.picPath)
            openImageDetail(activity, 0, images)
        }

        override fun onSuccess(
            statusCode: Int,
            headers: Array<Header>?,
            response: JSONObject?
        ) {
            ProgressUtils.hide(activity)
            // If the success check itself throws, the error is logged and no viewer is opened.
            val isSucceed = try {
                ResponseUtils.isSuccess(response)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                return
            }
            try {
                val images: Array<String?>
                var index: Int
                if (isSucceed) {
                    val itemsObj = response!!.getJSONArray("items")
                    images = arrayOfNulls(itemsObj.length())
                    index = -1
                    for (i in 0 until itemsObj.length()) {
                        // The index is set at the first element whose uuid matches the message.
                        // Example: returned uuids a, b, c with message uuid b give index 1 and
                        // three paths.
                        if (index == -1
                            && !IDusCommonUtil.isNullOrEmpty(item.uuid)
                            && item.uuid == itemsObj.getJSONObject(i).getString("uuid")
                        ) {
                            index = i
                        }
                        images[i] = itemsObj.getJSONObject(i).getString("pic_path")
                    }
                } else {
                    images = arrayOfNulls(1)
                    Arrays.fill(images, item.content.imageContent.origin.picPath)
                    index = 0
                }
                // With no match, the index stays -1 and is raised to 0, so the viewer opens on the
                // first image.
                openImageDetail(activity, index.coerceAtLeast(0), images)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }
}
