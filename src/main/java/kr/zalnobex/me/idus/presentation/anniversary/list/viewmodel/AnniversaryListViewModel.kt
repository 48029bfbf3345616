/*
 * Loads a paged anniversary list and a reward banner for the signed-in user and exposes them
 * through `items`, `viewState` and `rewardInfo`. `loadData` sends the cursor saved from the
 * previous response, maps each returned entry to an `AnniversaryItemUiModel` with its month,
 * weekday, day and grouping flags, appends it to `items` and stores the new cursor. `reloadData`
 * clears the cursor and list before loading, so the next request starts from the first page. A
 * subscription made at construction listens for friend-info changes to update or reload matching
 * rows, and `onCleared` disposes it together with the use-case subscriptions.
 */
package kr.zalnobex.me.idus.presentation.anniversary.list.viewmodel

import androidx.databinding.ObservableField
import anniversary.AnniversaryUseCases
import anniversary.AnniversaryViewState
import banner.AnniversaryBannerData
import base.BaseViewModel
import util.hide
import util.load
import bus.EventBus
import event.AnniversaryEvent
import event.FriendInfoChangedEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryListResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryPagination
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryRewardResponse
import kr.zalnobex.me.idus.api.model.anniversary.LabelType
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.common.util.toAnniversaryBannerHTML
import listitem.ListItemUiModel
import logging.LogService
import mission.MissionAutoVisibleManager
import resource.Resource
import uimodel.AnniversaryItemUiModel
import user.session.UserSession as UserInfoManager
import user.checkForbiddenAccount

class AnniversaryListViewModel(
    private val missionAutoVisibleManager: MissionAutoVisibleManager,
    private val useCase: AnniversaryUseCases,
    private val logService: LogService
) : BaseViewModel() {
    /**
     * Built when the view model is constructed and delivered on the main thread; it looks for the
     * first `AnniversaryItemUiModel` whose `id` equals the event's `id`.
     */
    private val friendInfoDisposable = EventBus.observe(FriendInfoChangedEvent::class.java).observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            var userData: AnniversaryItemUiModel? = null
            items.find { item ->
                when (item) {
                    is AnniversaryItemUiModel -> {
                        if (item.id == it.id) {
                            userData = item
                            return@find true
                        }
                        return@find false
                    }
                    else -> {
                        return@find false
                    }
                }
            }
            // If no row matches, the event is ignored. Otherwise the add-friend flag is copied
            // when the event carries one, and the list reloads when `needsReload` is set or the
            // event's `uuid` is non-empty.
            userData?.let { user ->
                it.isAddFriendEnabled?.let { isEnabledAddFriend ->
                    user.isAddFriendEnabled?.set(isEnabledAddFriend)
                }
                if (it.needsReload) {
                    reloadData()
                } else {
                    it.uuid?.let { uuid ->
                        if (uuid.isNotEmpty()) {
                            reloadData()
                        }
                    }
                }
            }
        }

    /**
     * Paging cursor from the last successful response; null means the next `loadData` asks for the
     * first page.
     */
    var pagination: AnniversaryPagination? = null
        private set

    val viewState = AnniversaryViewState()
    var isRefreshing = false
    private val compositeDisposable = CompositeDisposable()

    /**
     * Grows by one page per successful load and is emptied only by `reloadData`.
     */
    val items = arrayListOf<ListItemUiModel>()
    val rewardInfo = ObservableField<AnniversaryBannerData>()

    fun loadData() {
        // Forbidden accounts get no request: every loading indicator is hidden and `items` and
        // `isEmpty` stay as they are.
        if (UserInfoManager.instance.userInfo?.uuid.checkForbiddenAccount()) {
            viewState.loading.hide()
            viewState.moreLoading.hide()
            viewState.refreshLoading.hide()
            return
        }
        useCase.listUseCase.execute(
            pagination?.startDate,
            pagination?.endDate,
            pagination?.lastAnniversaryId,
            pagination?.lastFriendId,
            compositeDisposable
        ) {
            // All three indicators are hidden whatever the outcome, because the code does not
            // track which one started this load.
            viewState.loading.hide()
            viewState.moreLoading.hide()
            viewState.refreshLoading.hide()
            when (it) {
                is Resource.Success -> {
                    // Checked before this page is appended, so the event is sent whenever the list
                    // was empty going in, as on the first page after a reload.
                    if (items.isEmpty()) {
                        sendEvent(AnniversaryEvent.EmptyListEvent)
                    }

                    // Seeded with the last row of the earlier pages, so month-header and same-date
                    // flags continue across page boundaries; each new row then replaces it in
                    // `also`.
                    var lastData: AnniversaryItemUiModel? = items.lastOrNull() as? AnniversaryItemUiModel

                    // Assumes a successful result always carries an `AnniversaryListResponse`; any
                    // other type throws here.
                    val responseData = it.data as AnniversaryListResponse
                    val item = responseData.items?.map { data ->
                        val itemDate = data.date?.let { dateString ->
                            val format = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
                            // An unparseable or missing date yields a null `itemDate`, which
                            // leaves month, weekday and day as empty strings and the today flag
                            // false.
                            try {
                                format.parse(dateString)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        val itemMonth = itemDate?.let { iDate ->
                            val format = SimpleDateFormat("yyyy년 M월", Locale.KOREA)
                            try {
                                format.format(iDate)
                            } catch (e: Exception) {
                                null
                            }
                        } ?: ""
                        // Grouping flags follow the name and label strings. The first flag is true
                        // only for the first row of the whole list. The month-header flag compares
                        // with the previous row; with no previous row it compares against null, so
                        // it is true. The same-date flag compares date strings; with no previous
                        // row it compares against "", so it is true only when the date is missing.
                        // The view model itself is passed last.
                        val currentItem = AnniversaryItemUiModel(
                            data.id ?: 0,
                            data.referenceId ?: 0,
                            data.referenceType ?: "",
                            data.date ?: "",
                            data.name,
                            itemMonth,
                            itemDate?.let { iDate ->
                                val format = SimpleDateFormat("E", Locale.KOREA)
                                try {
                                    format.format(iDate)
                                } catch (e: Exception) {
                                    null
                                }
                            } ?: "",
                            itemDate?.let { iDate ->
                                val format = SimpleDateFormat("d", Locale.KOREA)
                                try {
                                    format.format(iDate)
                                } catch (e: Exception) {
                                    null
                                }
                            } ?: "",
                            // whether the item falls on today
                            itemDate?.let { iDate ->
                                val temp = Date()
                                val itemCalendar = Calendar.getInstance().apply {
                                    firstDayOfWeek = Calendar.SUNDAY
                                    time = iDate
                                }
                                val todayCalendar = Calendar.getInstance().apply {
                                    firstDayOfWeek = Calendar.SUNDAY
                                    time = temp
                                }
                                (itemCalendar.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) && (itemCalendar.get(
                                    Calendar.YEAR
                                ) == todayCalendar.get(Calendar.YEAR))
                            } == true,
                            lastData == null,
                            itemMonth != lastData?.month,
                            (data.date ?: "") == (lastData?.date ?: ""),
                            data.remainDayLabel?.type == LabelType.HIGHLIGHT,
                            data.notificationStatus == NotificationStatus.TAKE,
                            data.notificationStatus != NotificationStatus.NONE,
                            data.title ?: "",
                            data.imageUrl ?: "",
                            data.remainDayLabel?.label ?: "",
                            data.referenceType == "FRIEND_BIRTHDAY",
                            data.scheme ?: "",
                            this
                        ).also { eachData ->
                            lastData = eachData
                        }
                        currentItem
                    } ?: listOf()
                    // A null `items` array in the response adds nothing but still updates the
                    // cursor.
                    items.addAll(item)

                    pagination = responseData.pagination
                    // The event carries the live `items` list, not a snapshot.
                    sendEvent(AnniversaryEvent.ItemsUpdatedEvent(items))
                }

                is Resource.Error -> {
                    handleError(it.error, false)
                }

                else -> {}
            }
            // Runs after errors too, so a failed first page shows the empty state.
            viewState.isEmpty.set(items.isEmpty())
        }
    }

    fun reloadData() {
        // The cursor is reset before `loadData` so the request starts again from the first page
        // rather than after the cleared rows.
        pagination = null
        items.clear()
        viewState.loading.load()
        loadData()
    }

    fun refreshVisibility() {
        // Being logged in means the account does not fail `checkForbiddenAccount`. `isEmpty` is
        // then forced to `true` when logged out and `false` when logged in, until the next load
        // sets it from `items`.
        viewState.isLoggedIn.set(!UserInfoManager.instance.userInfo?.uuid.checkForbiddenAccount())
        viewState.isEmpty.set(!viewState.isLoggedIn.get())
    }

    override fun onCleared() {
        // Clearing cancels pending use-case calls; the bus subscription is disposed separately
        // because it is not in the composite.
        compositeDisposable.clear()
        friendInfoDisposable.dispose()
    }

    /**
     * Each resume re-attaches logging and recomputes login visibility, so a change in the
     * session's account is reflected.
     */
    override fun onResume() {
        super.onResume()
        logService.attach(this)

        refreshVisibility()
    }

    fun loadRewardInfo() {
        // Forbidden accounts make no request, so `rewardInfo` and the reward labels keep their
        // previous values.
        if (UserInfoManager.instance.userInfo?.uuid.checkForbiddenAccount()) return

        useCase.rewardUseCase.execute(compositeDisposable) {
            when (it) {
                is Resource.Success -> {
                    val responseData = it.data as AnniversaryRewardResponse
                    // Only the first banner is used; null or empty `banners` sets `rewardInfo` to
                    // null.
                    rewardInfo.set(
                        responseData.banners?.firstOrNull()?.let { data ->
                            AnniversaryBannerData(
                                data.top.toAnniversaryBannerHTML(),
                                data.bottom.toAnniversaryBannerHTML(),
                                data.imageUrl ?: "",
                                data.scheme ?: "",
                                data.backgroundColor ?: "",
                                this
                            )
                        }
                    )
                    // The mission prompt is shown at most once. It fires only when no missions are
                    // completed and the manager's flag is unset, and the flag is set before the
                    // event is sent so later loads do not repeat it.
                    if (responseData.completedMissionCount == 0L && !missionAutoVisibleManager.isAutoVisibleCompleted()
                    ) {
                        missionAutoVisibleManager.setAutoVisibleCompleted()
                        sendEvent(AnniversaryEvent.ShowRewardMissionEvent)
                    }
                    // Missing labels become empty strings; error results leave all reward state
                    // untouched.
                    viewState.rewardPoint.set(responseData.rewardPoint)
                    viewState.rewardLabel.set(responseData.rewardLabel?.text ?: "")
                    viewState.missionLabel.set(responseData.missionLabel?.text ?: "")
                }

                else -> {}
            }
        }
    }
}
