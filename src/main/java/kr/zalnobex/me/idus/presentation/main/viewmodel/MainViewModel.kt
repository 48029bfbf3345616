/*
 * Backs the main home screen by combining several remote calls into observable fields and
 * LiveData. load() cancels any earlier load and clears the event queue, requests a recommended
 * search query, and zips four requests into one MainData. User events that pass the "stop watching
 * today" filter become ItemData entries: one is shown through currentItemData and the rest wait in
 * pendingItems until a NextItemRequested event arrives in onBeforeEntityUpdated. The cart, badge
 * and unread methods share a guest check that skips the network for guests. Every subscription
 * goes into one CompositeDisposable, which onCleared clears along with the tooltip timer.
 */
package kr.zalnobex.me.idus.presentation.main.viewmodel

import Ag.stopWatchingKey
import base.BaseViewModel
import Dd.LiveEvent
import Di.Action
import Di.ViewEvent
import Jd.ServiceInfoManager
import Jd.TodayStopWatchingManager
import user.session.UserSession as UserInfoManager
import sale.bus.EventBus as RxBus
import Nd.GoToWorksEvent
import Qw.ItemData
import Sw.MainEvents
import Sw.StopWatchEvents
import Tw.MainUseCase
import app.ui.main.MainViewState
import resource.Resource
import rg.CountdownTimer
import remote.FloatingBannerApi

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.main.MainMessage
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.main.model.MenuViewType
import kr.zalnobex.me.idus.presentation.main.views.MainStringProvider

class MainViewModel(
    private val mainAPi: FloatingBannerApi, // Remote Data
    private val useCase: MainUseCase, // UseCase
    private val todayStopWatching: TodayStopWatchingManager, // 오늘 하루 그만보기
    private val serviceInfoManager: ServiceInfoManager,
    private val stringProvider: MainStringProvider
) : BaseViewModel() {

    private var isLoaded: Boolean = false
    /**
     * The event item currently on screen. It is taken out of pendingItems when shown, and its
     * onDispose is invoked before a reload drops it.
     */
    private var currentItem: ItemData? = null
    /**
     * Shared by the use case calls, the bus subscription and the zip in load(), so a single clear
     * in onCleared ends them all.
     */
    internal val disposables = CompositeDisposable()

    internal val networkStatus = ObservableField<NetworkStatus>()

    // 메인 메시지
    val mainMessage = MutableLiveData<MainMessage>()
    val surveyInfo = MutableLiveData<SurveyInfo>()

    val currentItemData = MutableLiveData<ItemData>()
    val placeholder = ObservableField("")
    val recommendedQuery = ObservableField<String>()

    val goToWorks = MutableLiveData<Boolean>()

    // UI state
    val state = MainViewState()

    // 툴팁 자동 숨김 타이머
    private val timer by lazy {
        // Lazy, so it is built when a tooltip is first shown, or by the cancel in onCleared if no
        // tooltip ever was. On finishing it hides the tooltip that load() made visible.
        CountdownTimer(6L, onFinished = {
            state.tooltipVisible.set(false)
        })
    }

    // Events
    val events = LiveEvent<ViewEvent>()

    private val goToWorksFragmentEvent: Disposable

    /**
     * Tracks only the latest zip subscription. CompositeDisposable.remove disposes it, so a
     * repeated load() cancels a pending result before it can refill the cleared queue.
     */
    private var loadDisposable: Disposable? = null

    /** Events 목록 */
    private val pendingItems = ArrayList<ItemData>()

    var menuViewType: MenuViewType =
        MenuViewType.HOME

    /**
     * Resolved once at construction. When the manager has no cached URL, the value is read from
     * preferences under "home_logo_image_url" and written back to the manager, so later readers of
     * the manager see it too. It stays null if the preference is absent.
     */
    private val homeLogoImageUrl: String? = run {
        if (serviceInfoManager.homeLogoImageUrl == null) {
            serviceInfoManager.homeLogoImageUrl =
                serviceInfoManager.preferences.getString("home_logo_image_url", null)
        }

        serviceInfoManager.homeLogoImageUrl
    }


    init {

        // Switching to the main thread is needed because setValue below may only be called there.
        // Each GoToWorksEvent sets goToWorks to true again.
        val s: Observable<GoToWorksEvent> =
            RxBus.observe(GoToWorksEvent::class.java).observeOn(AndroidSchedulers.mainThread())
        goToWorksFragmentEvent = s.subscribe(Consumer {
            goToWorks.setValue(true)
        })

        // Added to disposables so that onCleared ends the bus subscription.
        this.disposables.addAll(*arrayOf(goToWorksFragmentEvent))
    }

    internal fun fetchMyInfoUnreadStatus() {

        // A user counts as a guest when there is no user info, when userId is null, empty or equal
        // to the fixed id, or when the comparison throws. The same check is repeated in
        // updateCartCount and fetchBadgeCounts.
        val isClientGuestMember = UserInfoManager.currentUserInfo().run {
            this?.let {
                val userId = this.userId
                try {
                    userId == null || "".equals(userId) || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId)
                } catch (e: Exception) {
                    true
                }
            } ?: true
        }


        // Guests get an unread state of false without any network call.
        if (isClientGuestMember) {
            sendEvent(MainEvents.UnreadStatusChanged(false))
            return
        }



        // Any result other than Success, whether loading or error, reports false, so the badge
        // never stays on after a failure.
        useCase.myInfoUnreadStatus.execute(disposables) { res ->
            when (res) {
                is Resource.Success -> {
                    sendEvent(MainEvents.UnreadStatusChanged(res.data))
                }
                else -> {
                    sendEvent(MainEvents.UnreadStatusChanged(false))
                }
            }
        }
    }

    /**
     * Each call resets the event queue, then starts the query request, the combined request and
     * the cart count. Their callbacks may arrive in any order.
     */
    fun load() {
        loadDisposable?.let { disposables.remove(it) }
        loadDisposable = null
        pendingItems.clear()
        // The displayed item gets its onDispose callback before the reference is dropped.
        currentItem?.onDispose?.invoke()
        currentItem = null

        // Query, placeholder

        useCase.recommendQuery.execute(disposables) { res ->
            when (res) {
                is Resource.Success -> {
                    // On success, a missing query becomes an empty string and a missing
                    // placeholder falls back to the default text.
                    res.data.let {
                        recommendedQuery.set(it.recommendQuery?.query ?: "")
                        placeholder.set(it.recommendQuery?.placeholder ?: stringProvider.getString(MainStringProvider.Code.DEFAULT_PLACEHOLDER))
                    }
                }

                is Resource.Loading, is Resource.Error -> {
                    // Loading also sets the default text, so a placeholder is shown before the
                    // request finishes.
                    placeholder.set(stringProvider.getString(MainStringProvider.Code.DEFAULT_PLACEHOLDER))
                }

            }
        }

        // API 호출
        Single.zip(
            mainAPi.getMainMessage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { it.item }
                .onErrorResumeNext { Single.just(MainMessage()) },
            mainAPi.getUserEvents().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { it.items }
                .onErrorResumeNext { Single.just(arrayListOf()) },
            mainAPi.getUserMessage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { itemWrapper -> itemWrapper.item.message ?: "" }
                .onErrorResumeNext { Single.just("") },
            mainAPi.getSurveyInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .onErrorResumeNext { Single.just(SurveyInfo()) }
        ) { paperMessage: MainMessage, shortCutList: List<UserEvent>, recommendMessage: String, surveyInfo: SurveyInfo ->
            MainData(paperMessage, shortCutList, recommendMessage, surveyInfo)
        }
            .subscribe(Consumer { data ->

                // 서베이 정보
                surveyInfo.setValue(data.surveyInfo)

                // Each of the four requests falls back to a default value on error, so the zip
                // still emits when some of them fail. The empty error consumer only sees failures
                // outside those requests.
                data.mainMessage?.let { paper ->

                    mainMessage.setValue(paper)

                    // The tooltip only appears when the message text is non-empty. In that case
                    // the hide timer starts, the tooltip becomes visible and an impression is
                    // logged with the text as its title.
                    paper.message?.let { copy ->
                        if (copy.isNotEmpty()) {
                            timer.start()
                            state.tooltipVisible.set(true)
                            KinesisLogger.log(
                                pageName = PageName.home,
                                section = Section.tooltip,
                                eventName = EventName.IMPRESSION,
                                objectName = "coupon_reminder",
                                stringProps = mapOf(PropertyKey.tooltip_title to copy)
                            )
                        }
                    }
                }

                // Events stopped for today are dropped, and missing fields get defaults. showArrow
                // is false for GIFT and GIFT_CARD, showCount is false for IMAGE_WITH_TITLES, and
                // date carries stopWatchingKey for handleStopWatching. For example, if three
                // events arrive and one was stopped today, two items are queued.
                data.mainEvent?.let {
                    pendingItems.addAll(it
                        // 오늘 그만 보기 필터
                        .filter { todayStopWatching.shouldShow(it.stopWatchingKey) }
                        .map { model ->
                            ItemData(
                                id = model.id ?: 0L,
                                eventName = model.eventName ?: "",
                                imageUrl = model.imageUrl ?: "",
                                title = model.title ?: "",
                                description = model.description ?: "",
                                showArrow = model.type != UserEventType.GIFT && model.type != UserEventType.GIFT_CARD,
                                couponType = model.couponType ?: "",
                                showCount = model.viewStyle != EventViewStyle.IMAGE_WITH_TITLES,
                                anchor = model.anchor ?: "",
                                contentType = model.type ?: UserEventType.UNKNOWN,
                                consumeType = model.consumeType ?: ConsumeType.NONE,
                                actionType = model.actionType ?: ActionType.UNKNOWN,
                                date = model.stopWatchingKey,
                                item = model,
                                viewModel = this
                            )
                        }
                    )
                    // The first item is shown and removed from the queue. In the three-event
                    // example, one item is left pending for NextItemRequested.
                    currentItem = pendingItems.firstOrNull()
                    currentItem?.let {
                        currentItemData.setValue(it)
                        pendingItems.remove(it)
                    }
                }
                // A failed user message request falls back to an empty string, so no
                // UserMessageLoaded event is sent in that case.
                if (data.userMessage.isNotEmpty()) {
                    viewEvents.liveData().l(MainEvents.UserMessageLoaded(data.userMessage))
                }
            }, Consumer {
                // do nothing
            })
            .also {
                // The subscription is kept in both places so that the next load() can remove and
                // dispose this one.
                disposables.add(it)
                loadDisposable = it
            }

        // 장바구니 정보
        updateCartCount()
    }

    /**
     * A RecoveryMessage is sent only on success with a non-empty message. Loading and error
     * results do nothing.
     */
    internal fun loadInActiveRecoveryMessage() {
        useCase.inActiveRecoveryMessage.execute(this.disposables) { res ->
            when (res) {
                is Resource.Success -> {
                    res.data.let {
                        if (!it.message.isNullOrEmpty()) {
                            sendEvent(MainEvents.RecoveryMessage(it.message ?: ""))
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Clearing both flags turns off the two fetches in fetchBadgeCounts until something sets the
     * flags again.
     */
    internal fun resetUnreadState() {
        state.messageCountEnabled.set(false)
        state.unreadAlertEnabled.set(false)
        state.unreadStateReset.set(true)
    }
    // 장바구니 데이터 불러오기
    internal fun updateCartCount() {

        // Guests get a cart count of 0 without a request.
        val isClientGuestMember = UserInfoManager.currentUserInfo().run {
            this?.let {
                val userId = this.userId
                try {
                    userId == null || "".equals(userId) || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId)
                } catch (e: Exception) {
                    true
                }
            } ?: true
        }


        if (isClientGuestMember) {
            state.cartCount.set(0)
            return
        }

        // Non-success results leave the previous count as it was.
        useCase.cartCount.execute(disposables) { res ->
            when (res) {
                is Resource.Success -> {
                    state.cartCount.set(res.data)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each badge is fetched only while its enabled flag is set. For guests and on failed requests
     * it is set to false.
     */
    internal fun fetchBadgeCounts() {
        if (state.messageCountEnabled.get()) {
            val isClientGuestMember = UserInfoManager.currentUserInfo().run {
                this?.let {
                    val userId = this.userId
                    try {
                        userId == null || "".equals(userId) || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId)
                    } catch (e: Exception) {
                        true
                    }
                } ?: true
            }

            if (isClientGuestMember) {
                state.hasNewMessage.set(false)
            } else {
                useCase.messageCount.execute(this.disposables) { res ->
                    when (res) {
                        is Resource.Success -> {
                            // Any positive count marks a new message: 3 gives true and 0 gives
                            // false.
                            state.hasNewMessage.set(res.data > 0)
                        }
                        else -> {
                            state.hasNewMessage.set(false)
                        }
                    }
                }
            }
        }

        if (state.unreadAlertEnabled.get()) {
            val isClientGuestMember = UserInfoManager.currentUserInfo().run {
                this?.let {
                    val userId = this.userId
                    try {
                        userId == null || "".equals(userId) || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId)
                    } catch (e: Exception) {
                        true
                    }
                } ?: true
            }

            if (isClientGuestMember) {
                state.hasUnreadAlert.set(false)
            } else {
                useCase.unreadAlert.execute(this.disposables) { res ->
                    when (res) {
                        is Resource.Success -> {
                            state.hasUnreadAlert.set(res.data)
                        }
                        else -> {
                            state.hasUnreadAlert.set(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancelling the timer stops a pending hide callback from touching state after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        timer.cancel()
        disposables.clear()
    }

    /**
     * ItemSelected records the offer using the item's id, eventName and couponType, and ignores
     * the result. NextItemRequested shows the next queued item. When the queue is empty,
     * currentItem becomes null and currentItemData keeps its last value.
     */
    override fun onBeforeEntityUpdated(entity: ViewEvent) {
        when (entity) {

            is MainEvents.ItemSelected -> {
                useCase.offer.execute(entity.item.id, entity.item.eventName, entity.item.couponType) {}

            }

            is MainEvents.NextItemRequested -> {
                currentItem = pendingItems.firstOrNull()
                currentItem?.let {
                    currentItemData.setValue(it)
                    pendingItems.remove(it)
                }
            }
        }
    }


    /**
     * The stored key is the event's stopWatchingKey (kept in ItemData.date), so the next load()
     * filters that event out through shouldShow.
     */
    override fun handleStopWatching(entity: Action) {
        when (entity) {
            is StopWatchEvents.StopWatching -> {
                todayStopWatching.stopWatching(entity.item.date)
            }
        }
    }


    /**
     * A loaded profile is sent as ArtistUserInfoLoaded. Loading and error results send nothing.
     */
    fun fetchArtistUserInfo(profileUuid: String) {
        useCase.artistUserInfo.execute(profileUuid, this.disposables) { res ->
            when (res) {
                is Resource.Success -> {
                    sendEvent(MainEvents.ArtistUserInfoLoaded(res.data))
                }
                else -> {
                }
            }
        }
    }

    /**
     * 메시지, 이벤트, 사용자 메시지, 서베이 정보를 합쳐서 한번에 넘겨주는 용도
     * @property mainMessage MainMessage
     * @property mainEvent List<UserEvent>
     */
    data class MainData(
        val mainMessage: MainMessage?,
        val mainEvent: List<UserEvent>?,
        val userMessage: String,
        val surveyInfo: SurveyInfo
    )

}
