package app.friendlist

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.event3.BaseEventViewModel
import app.events.UiEvent
import invitelist.ViewEvent as FriendInviteListAction
import app.friendlist.event.FriendInviteListEvent
import inbox.InboxViewModel as FriendListLogService
import app.invitelist.InviteHistoryUseCase
import app.invitelist.InviteSummaryUseCase
import app.invitelist.NotificationStatusUseCase
import inboxevent.InboxEvent
import kr.zalnobex.me.idus.api.model.main.NewAlert
import app.listing.SimpleItemState
import app.util3.getBooleanValue
import com.google.android.gms.internal.ads.e10_2
import com.google.android.gms.internal.ads.sb_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.opengraph.ui.OpenGraphData
import app.util.Result2
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.myinfo.notification.NotificationInfo
import notification.NotificationItem

class FriendInviteListViewModel(
    val useCase: e10_2,
    val logService: FriendListLogService
) : BaseEventViewModel() {

    val disposables = CompositeDisposable()
    val pendingItems = ArrayList<Any>()
    var selectedKey: String? = null

    val uiState = sb_2(3)
    val friends = ObservableArrayList<SimpleItemState>()
    val lazyModel = lazy { FriendInviteListAdapter() }

    /** The status request that the screen runs when it opens, over the main API the holder's first use case holds. */
    val statusUseCase: NotificationStatusUseCase by lazy {
        NotificationStatusUseCase(NotificationStatusUseCase.Repository((useCase.a as InviteSummaryUseCase).api))
    }

    /** Requests the screen starts for this view model (the status request) are kept here and dropped on clear. */
    val compositeDisposable: CompositeDisposable get() = disposables

    /** Whether the status request reported a new notice; false until it answers and after a failed request. */
    val hasNewNotice = ObservableBoolean(false)

    fun onStatusResult(result: Result<Item<NewAlert>>) {
        hasNewNotice.set(result.getOrNull()?.data?.hasNewNotice == true)
    }

    fun fetchFriendInvites() {
        (uiState.a as ObservableBoolean).set(true)
        // The summary is only loaded for the first tab or when nothing is selected
        if ((findSelectedItem()?.position ?: 0) == 0) {
            val summaryUseCase = useCase.a as InviteSummaryUseCase
            disposables.add(
                summaryUseCase.api.getPinnedNotices()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { (uiState.a as ObservableBoolean).set(false) }
                    .subscribe { response ->
                        (uiState.a as ObservableBoolean).set(false)
                        onPinnedLoaded(response)
                    }
            )
        }
        // Invite details load on every fetch, whether or not the summary is loaded.
        fetchSelectedInviteDetails()
    }

    fun fetchSelectedInviteDetails() {
        val historyUseCase = useCase.c as InviteHistoryUseCase
        disposables.add(
            historyUseCase.api.getNotices(findSelectedItem()?.category.orEmpty(), selectedKey.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { onPageLoaded(Result2.Failure<Items<NotificationInfo>>(it)) }
                .subscribe { response ->
                    // Keeps the last key so the next call continues from it; TabSelected resets it
                    // to null.
                    onPageLoaded(Result2.Success(response))
                }
        )
    }

    private val viewEventData = MutableLiveData<FriendInviteListAction>()
    private val pageData = MutableLiveData<List<Any>>()
    private val logData = MutableLiveData<LogEvent>()

    /** A row tap to log: [send] hands it to the screen's log service (the inbox log, InboxEvent.NotiClick with the notice id). */
    inner class LogEvent(private val event: UiEvent) {
        fun send() = logService.onEvent(event)
    }

    /** Posts a row tap to [UiEvents.logEvents]; the inbox log reads only the notice id. */
    fun logRowClick(item: NotificationItem) {
        logData.value = LogEvent(InboxEvent.NotiClick(NotificationInfo(item.id, item.createdTime, item.senderIcon, item.label,
            item.title, item.message, null, item.isExpired, item.scheme, null)))
    }

    /** What the notification list screen observes: [viewEvents] the view events, [pageEvents] the whole list after each change. */
    val uiEvents = UiEvents()

    inner class UiEvents {
        val viewEvents: LiveData<FriendInviteListAction> get() = viewEventData

        fun pageEvents(): LiveData<List<Any>> = pageData

        val logEvents: LiveData<LogEvent> get() = logData
    }

    private fun invoke(action: FriendInviteListAction) {
        viewEventData.value = action
    }

    /**
     * A page of notices: the load-more row is taken
     * off, the page's rows appended and the row put back while another page exists (its cursor becomes selectedKey).
     * A failure is shown only while nothing is listed.
     */
    private fun onPageLoaded(result: Result2<Items<NotificationInfo>>) {
        (uiState.a as ObservableBoolean).set(false)
        (uiState.b as ObservableBoolean).set(false)
        val items = pendingItems
        if (items.isNotEmpty()) {
            items.remove(lazyModel.value)
        }
        when (result) {
            is Result2.Failure -> if (items.isEmpty()) postError(result.error, false)
            is Result2.Success -> {
                val data = result.value
                selectedKey = data.cursor?.next
                data.items.orEmpty().mapTo(items) { toItem(it) }
                if (selectedKey != null) {
                    items.add(lazyModel.value)
                }
                pageData.value = items.toList()
            }
            is Result2.Empty -> {}
        }
        (uiState.c as ObservableBoolean).set(items.isEmpty())
    }

    /** The pinned notice goes first. */
    private fun onPinnedLoaded(response: Item<NotificationInfo>) {
        val notice = response.data ?: return
        pendingItems.add(0, toItem(notice))
        pageData.value = pendingItems.toList()
    }

    private fun toItem(info: NotificationInfo) = NotificationItem(
        id = info.id ?: "",
        label = info.label ?: "",
        title = info.title ?: "",
        message = info.message ?: "",
        createdTime = info.createdTime ?: "",
        isExpired = info.isExpired.toBooleanOrFalse(),
        scheme = info.scheme ?: "",
        senderIcon = info.senderIcon ?: "",
        // A missing preview becomes an all-null one, so each row carries one.
        notificationOpenGraph = info.notificationOpenGraphData.let {
            if (it == null) OpenGraphData(null, null, null, null, null, null)
            else OpenGraphData(it.title, it.subTitle, it.description, it.imageUrl, it.price, it.discountRatio)
        },
        friendInviteListViewModel = this,
    )

    override fun cleared() {
        // Disposing cancels pending requests, and any request added afterwards is disposed at
        // once.
        disposables.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        if (entity is FriendInviteListEvent.InviteItemClick) {
            val item = entity.item
            // Available items open their detail; others show their message instead.
            if (item.isAvailable) {
                invoke(FriendInviteListAction.OpenDetail(item.id))
                return
            }
            invoke(FriendInviteListAction.ShowMessage(item.message))
            return
        }
        if (entity is FriendInviteListEvent.JoinedItemClick) {
            val item = entity.item
            if (item.isAvailable) {
                invoke(FriendInviteListAction.OpenDetail(item.id))
                return
            }
            invoke(FriendInviteListAction.ShowMessage(item.message))
            return
        }
        if (entity is FriendInviteListEvent.TabSelected) {
            val tab = entity.item
            (uiState.d as ObservableInt).set(tab.position)
            // Exactly the tab at the chosen position is marked selected, so findSelectedItem
            // returns it.
            friends.forEachIndexed { index, item ->
                item.isSelected.set(index == tab.position)
            }
            // Paging state is reset before fetching so the new tab starts from its first page.
            selectedKey = null
            pendingItems.clear()
            fetchFriendInvites()
            invoke(FriendInviteListAction.ScrollToTop)
        }
    }

    override fun onResume() {
        super.onResume()
        // Attaches the log service on every resume, so attach runs more than once per view model.
        logService.attach(this)
    }

    fun findSelectedItem(): SimpleItemState? {
        // Returns the first selected item, or null when none is selected or the list is empty.
        return friends.find {
            it.isSelected.getBooleanValue()
        }
    }

    interface FriendInviteListViewModelFactory {
        fun create(logService: FriendListLogService): FriendInviteListViewModel
    }
}
