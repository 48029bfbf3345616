package app.friendlist

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.event3.BaseEventViewModel
import app.result5.UiEvent
import app.friendlist.event.FriendInviteListAction
import app.friendlist.event.FriendInviteListEvent
import app.friendlist.log.FriendListLogService
import app.invitelist.InviteHistoryUseCase
import app.invitelist.InviteSummaryUseCase
import app.listing.SimpleItemState
import app.util3.getBooleanValue
import com.google.android.gms.internal.ads.e10_2
import com.google.android.gms.internal.ads.sb_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FriendInviteListViewModel(
    val useCase: e10_2,
    val logService: FriendListLogService
) : BaseEventViewModel() {

    val disposables = CompositeDisposable()
    val pendingItems = ArrayList<SimpleItemState>()
    var selectedKey: String? = null

    val uiState = sb_2(3)
    val friends = ObservableArrayList<SimpleItemState>()
    val lazyModel = lazy { FriendInviteListAdapter() }

    fun fetchFriendInvites() {
        (uiState.a as ObservableBoolean).set(true)
        // The summary is only loaded for the first tab or when nothing is selected
        if ((findSelectedItem()?.position ?: 0) == 0) {
            val summaryUseCase = useCase.a as InviteSummaryUseCase
            disposables.add(
                summaryUseCase.api.getInviteSummary()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { (uiState.a as ObservableBoolean).set(false) }
                    .subscribe { _ ->
                        (uiState.a as ObservableBoolean).set(false)
                    }
            )
        }
        // Invite details load on every fetch, whether or not the summary is loaded.
        fetchSelectedInviteDetails()
    }

    fun fetchSelectedInviteDetails() {
        val historyUseCase = useCase.c as InviteHistoryUseCase
        disposables.add(
            historyUseCase.api.getInviteHistory(findSelectedItem()?.category, selectedKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { (uiState.a as ObservableBoolean).set(false) }
                .subscribe { response ->
                    (uiState.a as ObservableBoolean).set(false)
                    // Keeps the last key so the next call continues from it; TabSelected resets it
                    // to null.
                    selectedKey = response.list_info?.lastkey
                }
        )
    }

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
