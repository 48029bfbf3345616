package main

import api2.MainApi
import app.callbacks2.SearchBannerLoader
import app.event3.BaseEventViewModel
import sale.bus.EventBus
import com.google.android.gms.internal.ads.tf_2
import entity.BaseState
import entity.UiEvent
import app.event4.GoToWorksFragment
import badge.BadgeState
import nq.MainActionEvent
import event.UserEventChange
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.main.MainMessage
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.main.model.MenuViewType
import kr.zalnobex.me.idus.presentation.main.views.MainStringProvider
import app.util3.SingleEventLiveData
import app.camera.UserEventLogger
import mainentity.MainEvent
import mainentity.MainState
import ui.event.ScreenAction
import ui.event.ScreenEffect
import app.event5.UserEventRecord
import user.session.LoginStateStore
import user.session.LogoSchemeStore
import user.session.UserSession
import app.bindings.CountDownTimerCompat
import usecase.ArtistUserInfoUseCase
import usecase.CartCountUseCase
import usecase.InActiveRecoveryUseCase
import usecase.NewMessageUseCase
import usecase.UnreadAlertUseCase
import usecase.UserEventUseCase
import app.ui.main.MainViewState
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class MainViewModel(
    private val mainAPi: MainApi,
    private val useCase: tf_2,
    val todayStopWatching: LoginStateStore,
    val logoSchemeStore: LogoSchemeStore,
    val stringProvider: MainStringProvider
) : BaseEventViewModel() {
    val compositeDisposable = CompositeDisposable()
    val networkStatus = ObservableField<NetworkStatus>()
    @JvmField val mainMessage = MutableLiveData<MainMessage>()
    val surveyInfoLiveData = MutableLiveData<SurveyInfo>()
    val removedItem = MutableLiveData<UserEventRecord>()
    val userMessage = ObservableField<String>("")
    val title = ObservableField<String>()
    /** The recommended search keyword, searched directly from the toolbar's search button. */
    val placeholderKeyword = ObservableField<String>()
    val progressVisible = MutableLiveData<Boolean>()
    @JvmField val visibilityState = MainViewState()
    var isLoading = false
    // Hides the coupon tooltip once its time is up.
    private val timer by lazy { CountDownTimerCompat(TOOLTIP_SECONDS) { if (it == 0L) visibilityState.visible.set(false) } }
    val eventBus = SingleEventLiveData<BaseState>()
    val items = ArrayList<UserEventRecord>()
    var userEventRecord: UserEventRecord? = null
    /** The combined request of the last [refresh], dropped when a new one starts. */
    private var refreshDisposable: Disposable? = null
    var menuViewType: MenuViewType = MenuViewType.HOME

    /** A home category chosen by a deep link, for the home tab to show. */
    val categoryEvent = MutableLiveData<MainActionEvent>()

    /** The class home (online or offline) that a link names, for the classes page to show as its tab. */
    val classesEvent = MutableLiveData<kr.zalnobex.me.idus.v2.classes.views.ClassesMainFragment.BaseTabViewPagerFragments>()

    /** True once another screen asks for the works (home) tab through [GoToWorksFragment]. */
    val goToWorksEvent = MutableLiveData<Boolean>()

    /** Asks the shown tab to scroll its list back to the top (see [requestScrollToTop]). */
    val scrollToTopEvent = SingleEventLiveData<Unit>()

    fun requestScrollToTop() {
        scrollToTopEvent.emit(Unit)
    }

    /** Refresh requests for the my-info tab. */
    val badgeState = BadgeState()

    val homeLogoImageUrl: String?
    val eventDisposable: Disposable

    init {
        homeLogoImageUrl = logoSchemeStore.homeLogoImageUrl

        // Change events arrive on an arbitrary thread; switching to the main thread keeps items
        // mutated only there, since ArrayList is not synchronized.
        eventDisposable = EventBus.observe(UserEventChange::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateUserEventRecord)
        // Tracked in compositeDisposable so onCleared stops the subscription together with all
        // loads.
        compositeDisposable.addAll(eventDisposable)
        compositeDisposable.add(
            EventBus.observe(GoToWorksFragment::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { goToWorksEvent.value = true }
        )
    }

    /** Screen effects from the main layout's buttons, handled by the main screen. */
    fun sendEffect(effect: Any) = postEvent(effect)

    /**
     * Turns the toolbar's message and alert badges off; [updateBadges] skips them until a tab
     * enables them again.
     */
    fun resetBadges() {
        visibilityState.isMessageBadgeEnabled.set(false)
        visibilityState.isAlertBadgeEnabled.set(false)
    }

    /**
     * Asks for the message shown to a user whose inactive account was just recovered; an empty
     * answer shows nothing and a failed request is only logged.
     */
    fun loadInActiveRecoveryMessage() {
        (useCase.f as InActiveRecoveryUseCase).load(compositeDisposable) { message ->
            postAction(MainActionEvent.RecoveryMessage(message))
        }
    }

    /**
     * Whether the my-info tab has something unread; a logged-out user gets false without a
     * request.
     */
    fun fetchMyInfoUnreadStatus() {
        if (isEmptyUser()) {
            postAction(MainActionEvent.UnreadStatus(false))
            return
        }
        (useCase.d as UnreadAlertUseCase).load(compositeDisposable) { unreadAlert ->
            postAction(MainActionEvent.UnreadStatus(unreadAlert != null))
        }
    }

    private fun updateUserEventRecord(userEventChange: UserEventChange) {
        // Removes every record with a matching id, so duplicates are dropped together; an unknown
        // id changes nothing.
        items.removeAll { it.eventId == userEventChange.id }
    }

    /**
     * The timer is cancelled before disposing so no tick reaches a cleared model.
     */
    override fun onCleared() {
        timer.cancel()
        compositeDisposable.dispose()
    }

    override fun onBeforeEntityAdded(entity: BaseState) {
        when (entity) {
            is MainState.MainCommand -> {
                (useCase.b as UserEventLogger).logUserEvent(
                    id = entity.event.eventId,
                    eventType = entity.event.eventType,
                    consumeType = entity.event.consumeType,
                    callback = {}
                )
            }
            // The event sheet reports a shown (SHOW) or clicked (CLICK) offer as EventReceived: recorded as MainCommand.
            is ScreenAction.EventReceived -> onBeforeEntityAdded(MainState.MainCommand(entity.event))
            is MainState.RemoveLastMainItemCommand -> {
                // Takes the newest record, keeps it as userEventRecord and publishes it through
                // removedItem before dropping it from items; with an empty list the current record
                // is cleared and nothing is published.
                val lastItem = items.lastOrNull()
                if (lastItem == null) {
                    userEventRecord = null
                } else {
                    userEventRecord = lastItem
                    removedItem.value = lastItem
                    items.remove(lastItem)
                }
            }
        }
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is MainEvent.ClickMainItemEvent -> {
                val label = entity.event.watchingId
                // The clicked item's key is stored before the event is handled further.
                todayStopWatching.stopWatching(label)
            }
            // The event sheet's coupon row text reports the shown record as EventSaved: it is not shown again today.
            is ScreenEffect.EventSaved -> onBeforeEntityUpdated(MainEvent.ClickMainItemEvent(entity.event))
        }
    }

    fun loadUserEvents() {
        (useCase.a as UserEventUseCase).load(compositeDisposable, this) { userEvents ->
            items.addAll(userEvents)
        }
    }

    /**
     * Each badge is queried only when enabled; for a logged-out user it is cleared without a
     * request.
     */
    fun updateBadges() {
        if (visibilityState.isMessageBadgeEnabled.get()) {
            if (isEmptyUser()) {
                visibilityState.hasNewMessage.set(false)
            } else {
                (useCase.c as NewMessageUseCase).load(compositeDisposable) { messageCount ->
                    visibilityState.hasNewMessage.set(messageCount != null)
                }
            }
        }

        if (visibilityState.isAlertBadgeEnabled.get()) {
            if (isEmptyUser()) {
                visibilityState.hasNewAlert.set(false)
            } else {
                (useCase.d as UnreadAlertUseCase).load(compositeDisposable) { unreadAlert ->
                    visibilityState.hasNewAlert.set(unreadAlert != null)
                }
            }
        }
    }

    // A missing uuid or the placeholder uuid counts as a logged-out user.
    private fun isEmptyUser(): Boolean {
        val userUUID = UserSession.getInstance().getUserInfo()?.uuid
        // A failure while checking is treated as logged out, so no user-only request is made.
        return try {
            userUUID.isNullOrEmpty() || EMPTY_USER_UUID == userUUID
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Clears the queue and runs the dismissal callback of any pending record before reloading, so
     * that callback does not fire later against stale data.
     */
    fun refresh() {
        items.clear()
        // A refresh still in flight is cancelled, so its events don't join this one's queue.
        refreshDisposable?.let { compositeDisposable.remove(it) }
        userEventRecord?.callback?.invoke()
        userEventRecord = null
        (useCase.h as SearchBannerLoader).load(compositeDisposable) {
            title.set(it?.title)
            placeholderKeyword.set(it?.keyword)
        }
        // The four loads run in parallel and are combined once all succeed; each load maps its own
        // error to an empty default, so one failing request never drops the others' results.
        // Errors reaching the subscriber are ignored.
        compositeDisposable.add(
            Single.zip(
                loadMainMessage(),
                loadBottomSheetEvent(),
                loadUserMessage(),
                loadSurvey(),
                Function4 { mainMessage: List<MainMessage>, mainEvent: List<UserEvent>, userMessage: String, surveyInfo: SurveyInfo ->
                    MainData(mainMessage.firstOrNull(), mainEvent, userMessage, surveyInfo)
                }
            ).subscribe(::updateMainData, { return@subscribe })
                .also { refreshDisposable = it }
        )
        loadUserInfo()
    }

    /**
     * Each loader subscribes on the io scheduler and delivers on the main thread, so
     * updateMainData may set LiveData values directly.
     */
    private fun loadMainMessage(): Single<List<MainMessage>> = mainAPi.getNudgingMessage()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { listOfNotNull(it.item) }
        .onErrorResumeNext { Single.just(emptyList()) }

    private fun loadBottomSheetEvent(): Single<List<UserEvent>> = mainAPi.getBottomSheetEvents()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { it.items.orEmpty() }
        .onErrorResumeNext { Single.just(emptyList()) }

    private fun loadUserMessage(): Single<String> = mainAPi.getMainMessage()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map { it.item?.message.orEmpty() }
        .onErrorResumeNext { Single.just("") }

    private fun loadSurvey(): Single<SurveyInfo> = mainAPi.getSurvey()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext { Single.just(SurveyInfo()) }

    private fun updateMainData(mainData: MainData) {
        // An empty message comes from a failed or blank response; skipping it keeps the previously
        // shown text instead of clearing it.
        if (mainData.userMessage != "") {
            userMessage.set(mainData.userMessage)
        }

        // A null first message leaves the last posted value in place rather than posting null.
        mainData.mainMessage?.let {
            mainMessage.value = it
            // A non-empty message opens the coupon tooltip until the timer hides it.
            if (!it.message.isNullOrEmpty()) {
                visibilityState.visible.set(true)
                timer.start()
            }
        }

        surveyInfoLiveData.value = mainData.surveyInfo

        // The bottom sheet's events are queued as records (their clicks and closing come back here), and
        // the newest is taken out to be shown.
        mainData.mainEvent?.let { items.addAll((useCase.a as UserEventUseCase).toRecords(it, this)) }
        // Events stopped for today (ClickMainItemEvent) are left out, as MainEventCallback filters them.
        items.removeAll { !todayStopWatching.shouldShow(it.watchingId) }
        if (items.isNotEmpty()) onEntityAdded(MainState.RemoveLastMainItemCommand)
    }

    /**
     * Logged-out users get a cart count of zero without a request.
     */
    fun loadUserInfo() {
        if (isEmptyUser()) {
            visibilityState.cartCount.set(0)
            return
        }
        (useCase.e as CartCountUseCase).load(compositeDisposable) { cartCount ->
            visibilityState.cartCount.set(cartCount)
        }
    }

    /**
     * Looks up the user behind a profile link (a PROFILE deep link) and asks the main screen to open
     * that artist's home; a failed or empty lookup does nothing.
     */
    fun fetchArtistUserInfo(profileUuid: String) {
        (useCase.g as ArtistUserInfoUseCase).load(profileUuid, compositeDisposable) { artistUuid ->
            postAction(MainActionEvent.ArtistProfile(artistUuid))
        }
    }

    data class MainData(val mainMessage: MainMessage?,
                        val mainEvent: List<UserEvent>?,
                        val userMessage: String,
                        val surveyInfo: SurveyInfo)

    companion object {
        private const val EMPTY_USER_UUID = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"
        private const val TOOLTIP_SECONDS = 6L
    }
}
