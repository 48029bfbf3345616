/*
 * Drives a friends list screen: for a user who is not a guest it loads friends page by page, turns
 * each into a list row, and exposes loading, empty, error, title and selection flags through one
 * shared state object. Load results come back through callbacks that update the friend list and
 * pagination, then post events the screen observes. Notification changes, for one friend or for
 * all selected friends, change the rows' flags only after a success answer. A bus event or a
 * direct call uploads the phone's contacts and then reloads the list from page one.
 */
package kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel

import androidx.lifecycle.viewModelScope
import app.event4.UpdateFriendInfo
import com.google.android.gms.internal.ads.ah2
import com.google.android.gms.internal.ads.tz0_2
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import app.di.ContactUploadUseCase as SyncContactsUseCase // reads the phone's contacts and uploads them
import friendsstate.AnniversaryFriendsState as FriendEvents
import event.FriendUiEvents
import app.event3.BaseEventViewModel
import friends.LoadFriendsUseCase
import app.di.FriendNotificationUseCase as UpdateFriendNotificationStatusUseCase
import friends.UpdateFriendsNotificationStatusUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import friendlist.FriendListItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendNotificationStatusRequest
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendsNotificationStatusRequest
import app.logging2.BaseLogObserver as LogService
import app.util3.setFalse
import app.util3.setTrue
import anniversary.friends.StringResolver
import sale.bus.EventBus
import user.session.LoginStateStore
import session.UserSession
import app.result5.UiEvent as UiEntity
import app.providers.AnniversaryFriendsState
import java.util.ArrayList

/**
 * The log service comes through the assisted factory, and the other dependencies are injected.
 */
class AnniversaryFriendsViewModel @AssistedInject constructor(
    private val stringProvider: StringResolver,
    val useCase: tz0_2,
    val stopWatchingManager: LoginStateStore,
    @Assisted private val logService: LogService
) :
    BaseEventViewModel() {
    val state = AnniversaryFriendsState()
    private val actionHolder = ah2(2)
    /**
     * Typed as Any, but only FriendListItem rows count toward the selection; the list is emptied
     * by refresh and whenever a page-1 answer arrives.
     */
    val friends = ArrayList<Any>()
    /**
     * Null means the next load asks for page 1, since the page asked for is currentPage + 1.
     */
    var pagination: LegacyPagination? = null
    val compositeDisposable = CompositeDisposable()
    /**
     * Subscribed as soon as the model is built, so each UpdateFriendInfo event starts a contact
     * sync on the main thread until onCleared disposes it.
     */
    private val subscription: Disposable = EventBus.observe(UpdateFriendInfo::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            syncFriendsFromContacts()
        }

    @AssistedInject.Factory
    interface Factory {
        fun create(logService: LogService): AnniversaryFriendsViewModel
    }

    /**
     * Recomputed on every read, so the title, the bulk update and the 100-row limit all see the
     * checkboxes as they are at that moment.
     */
    val selectedFriends: List<FriendListItem>
        get() = friends.filterIsInstance<FriendListItem>().filter { it.isSelected.get() }

    // A missing or blank user id, or this fixed id, counts as a guest.
    private fun isGuest(): Boolean {
        val uuid = UserSession.instance.userInfo?.uuid
        // Any exception while checking the id also counts as a guest.
        return try {
            if (uuid != null && "" != uuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Resets the list and pagination so the request below asks for page 1, and passes false so
     * that an empty answer shows the empty view, not the error view.
     */
    fun refresh() {
        pagination = null
        friends.clear()
        state.isLoading.setTrue()
        loadFriends(false)
    }

    fun loadFriends(shouldReset: Boolean) {
        // Guests get no request, and all three view flags are cleared.
        if (isGuest()) {
            state.isLoading.setFalse()
            state.showEmpty.setFalse()
            state.isErrorView.setFalse()
        } else {
            // Captured before the request so that the tooltip delay depends on whether the error
            // view was showing when the load started.
            val isErrorShown = state.isErrorView.get()
            // For example, after page 3 has loaded, the next call asks for page 4.
            val page = (pagination?.currentPage ?: 0) + 1
            (useCase.a as LoadFriendsUseCase)
                .loadFriends(page, compositeDisposable) { result ->
                    onFriendsLoadFinished(result, shouldReset, isErrorShown)
                }
        }
    }

    /**
     * The response's onResult takes three handlers: the second shows the error view, and the third
     * gets the loaded page.
     */
    private fun onFriendsLoadFinished(
        response: OnResultListener<ResponseFriends>,
        isRefresh: Boolean,
        isErrorShown: Boolean
    ) = response.onResult({
        state.isLoading.setTrue()
    }, {
        state.isLoading.setFalse()
        state.showEmpty.setFalse()
        state.isErrorView.setTrue()
    }, {
        pagination = it.pagination
        // A first page starts the list anew: the contact sync's reload can start while the screen's
        // first load is still on its way, and both answer page 1.
        if (it.pagination?.currentPage == 1) friends.clear()
        // Missing fields default to 0L or empty strings, and each row is given this model.
        friends.addAll(it.items?.map { f -> FriendListItem(f.id ?: 0L, f.birthDay ?: "", f.name ?: "", f.originalUrl ?: "", f.thumbUrl ?: "", f.idusId, f.provider, f.isAnniversary, this) } ?: listOf())
        // The screen's state observer hands the rows so far to the list's adapter.
        onEntityAdded(FriendEvents.FriendsLoaded(friends))
        // The title reads pagination.itemSize, so it is set only after pagination is stored.
        updateTitle()

        updateVisibility()
        state.isLoading.setFalse()
        // With no rows, a reset load shows the error view, while an ordinary load shows the empty
        // view.
        if (friends.isEmpty()) {
            if (isRefresh) {
                state.showEmpty.setFalse()
                state.isErrorView.setTrue()
            } else {
                state.isErrorView.setFalse()
                state.showEmpty.setTrue()
            }
        } else {
            state.isErrorView.setFalse()
            state.showEmpty.setFalse()
            // The tooltip event is posted after 2000 ms normally, or after 300 ms if the error
            // view was showing when the load began.
            if (!isErrorShown) {
                viewModelScope.launch { showNotificationTooltip(2000L) }
            } else {
                viewModelScope.launch { showNotificationTooltip(300L) }
            }
        }
    })

    private fun showNotificationTooltip(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            onEntityAdded(FriendEvents.ShowTooltip)
        }
    }

    private fun updateVisibility() {
        // hasFriends is always the opposite of isDefaultMode, so a guest gets isDefaultMode false
        // and hasFriends true.
        state.isDefaultMode.set(!isGuest())
        state.hasFriends.set(!state.isDefaultMode.get())
    }

    /**
     * Sends one request with every selected id: TAKE when isSelectAll is true, PAUSED otherwise.
     */
    fun updateNotificationStatus(isSelectAll: Boolean) {
        state.isLoading.setTrue()
        val request = UpdateFriendsNotificationStatusRequest(
            if (isSelectAll) {
                NotificationStatus.TAKE
            } else {
                NotificationStatus.PAUSED
            },
            selectedFriends
                .map { it.id }
        )
        (useCase.f as UpdateFriendsNotificationStatusUseCase).updateFriendsNotificationStatus(
            request,
            compositeDisposable
        ) { response ->
            handleNotificationStatusResponse(response, isSelectAll)
        }
    }

    private fun handleNotificationStatusResponse(
        response: OnResultListener<BaseResponse>,
        isSelectAll: Boolean
    ) {
        response.onResult(
            {
            },
            {
                state.isLoading.setFalse()
            },
            {
                state.isLoading.setFalse()
                // On success, each row still selected when the answer arrives takes the new flag.
                selectedFriends
                    .forEach { friend ->
                        friend.isNotificationOn.set(isSelectAll)
                    }
                updateTitle()
            })
    }

    fun updateTitle() {
        with(state) {
            val resolver = stringProvider
            // In selection mode, 0 selected shows the management title and 3 selected shows the
            // count string with 3. Otherwise the title is the list name plus the total count, for
            // example "(0)" before any page has loaded.
            if (isSelectionMode.get()) {
                val selected = selectedFriends
                val size = selected.size
                title.set(
                    if (size == 0) {
                        resolver.getString(R.string.navi_friends_management)
                    } else {
                        resolver.context.getString(
                            R.string.count_selected_people,
                            size
                        )
                    }
                )
                hasSelectedFriend.set(selected.isNotEmpty())
            } else {
                title.set(
                    resolver.getString(R.string.friends_list) + " (${pagination?.itemSize ?: 0})"
                )

                hasSelectedFriend.setFalse()
            }
        }
    }

    /**
     * Releases every pending request and the bus subscription together.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        subscription.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEntity) {
        when (entity) {
            is FriendUiEvents.NotificationClicked -> {
                // The request asks for the opposite of the row's current flag, and the flag itself
                // flips only when the success handler runs.
                val friend = entity.friend
                state.isLoading.setTrue()
                (useCase.c as UpdateFriendNotificationStatusUseCase).updateNotificationStatus(
                    friend.id,
                    UpdateFriendNotificationStatusRequest(
                        if (friend.isNotificationOn.get()) NotificationStatus.PAUSED
                        else NotificationStatus.TAKE
                    ),
                    compositeDisposable
                ) { response ->
                    @Suppress("UNCHECKED_CAST") handleFriendNotificationStatusResponse(friend, response as OnResultListener<BaseResponse>)
                }
            }

            is FriendUiEvents.SelectionChanged -> {
                // The selection has already changed when this runs, so picking a 101st row unticks
                // that row again and posts MaxSelected.
                if (selectedFriends.size > 100) {
                    val friend = entity.friend
                    friend.isSelected.setFalse()
                    onEntityAdded(FriendEvents.MaxSelected)
                } else {
                    updateTitle()
                }
            }
        }
    }

    private fun handleFriendNotificationStatusResponse(
        friend: FriendListItem,
        response: OnResultListener<BaseResponse>
    ) = response.onResult(
        {
        },
        {
            // A failure only hides the loader and leaves the row's flag as it was.
            state.isLoading.setFalse()
        },
        {
            friend.isNotificationOn.set(!friend.isNotificationOn.get())
            state.isLoading.setFalse()
        })

    override fun observeEvents() {
        super.observeEvents()
        // Sets the first title without a count, because no page has loaded yet.
        logService.attach(this)
        updateVisibility()
        state.title.set(stringProvider.getString(R.string.friends_list))
    }

    fun syncFriendsFromContacts() {
        // Guests do not sync. After the upload, the list restarts from page 1.
        if (isGuest()) return
        (useCase.d as SyncContactsUseCase).fetchAndUploadContacts(compositeDisposable) {
            refresh()
            viewModelScope.launch {
                // Two seconds after the reload starts, the stored callback runs if it is present.
                delay(2000L)
                (actionHolder.d as (() -> Unit)?)?.invoke()
            }
        }
    }
}
