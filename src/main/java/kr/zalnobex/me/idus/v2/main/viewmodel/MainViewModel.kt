/*
 * Backs the main screen: load fires five main and search API requests in parallel, zips their
 * results and publishes them to LiveData, while queuing user events that are shown one at a time.
 * Each request falls back to an empty default on error, so the zip emits once even if some calls
 * fail. Shown events advance through pendingEvents when a ShowNextEvent action arrives, and a
 * StopWatching log saves a campaign id that the next load filters out. Badge and unread-status
 * fetches write to badgeState or post actions, and skip the network when the user's uuid is null,
 * empty or equal to a fixed literal. All subscriptions go into compositeDisposable, which
 * onCleared clears.
 */
package kr.zalnobex.me.idus.v2.main.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import result.ApiResult
import badge.BadgeState
import base.BaseViewModel
import com.google.android.gms.internal.ads.b_2
import countdown.CountdownTimer
import entity.EntityAction
import entity.LogEvent
import eventitem.UserEventItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.data.prefs.PreferenceStorage
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.main.MainMessage
import kr.zalnobex.me.idus.v2.api.model.search.PopularQueryResponse
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo
import kr.zalnobex.me.idus.v2.main.model.MenuViewType
import api2.MainApi
import mainentity.MainAction
import mainentity.MainLog
import reporter.ErrorReporter
import sale.bus.EventBus as RxBus
import rxbusevent.GoToWorksEvent
import api2.SearchApi
import session.UserSession
import stopwatching.TodayStopWatching
import usecase.MainUseCases

class MainViewModel(
    private val mainAPi: MainApi,
    private val newApis: SearchApi,
    private val useCase: MainUseCases,
    private val todayStopWatching: TodayStopWatching,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * The event item now on screen; load calls its onDismiss before reloading, and it becomes null
     * once the queue runs out.
     */
    private var currentItem: UserEventItem? = null

    /**
     * Holds the bus subscription and every request started here, including those passed to
     * use-case execute calls, so onCleared can drop them together.
     */
    private val compositeDisposable = CompositeDisposable()
    val networkStatus = ObservableField<NetworkStatus>()

    val mainMessage = MutableLiveData<MainMessage>()
    val popularQuery = MutableLiveData<PopularQueryResponse>()
    val surveyInfo = MutableLiveData<SurveyInfo>()
    val userEventItem = MutableLiveData<UserEventItem>()

    val goToWorksEvent = MutableLiveData<Boolean>()
    /**
     * Holds the flags that resetBadges, fetchBadgeCounts, load and the timer read and write.
     */
    val badgeState = BadgeState()

    /**
     * Created on first use only; when its countdown of 6 finishes it hides the tooltip that load
     * shows for a main message.
     */
    private val timer: Lazy<CountdownTimer> = lazy {
        CountdownTimer(6L, onFinishFn = {
            badgeState.tooltip.set(false)
        })
    }

    val actionEvents = ErrorReporter<EntityAction>()

    // 화면에 보여줄 차례를 기다리는 이벤트 아이템 큐
    private val pendingEvents = mutableListOf<UserEventItem>()

    /**
     * Kept as a field but also added to compositeDisposable, so clearing that container ends the
     * bus listening.
     */
    private val goToWorksFragmentEvent: Disposable
    var menuViewType = MenuViewType.HOME

    init {
        // Each GoToWorksEvent on the bus sets goToWorksEvent to true on the main thread; nothing
        // in this class sets it back.
        goToWorksFragmentEvent = RxBus.listen(GoToWorksEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            goToWorksEvent.value = true
        }
        compositeDisposable.addAll(goToWorksFragmentEvent)
    }

    fun loadInActiveRecoveryMessage() {
        // Only a non-empty message leads to a ShowRecoveryMessage action; a failure posts nothing.
        useCase.inActiveRecovery.execute(compositeDisposable) { result ->

            when (result) {
                is ApiResult.Success -> {
                    val inActiveMessage = result.data

                    if (!inActiveMessage.message.isNullOrEmpty()) {
                        postAction(MainAction.ShowRecoveryMessage(inActiveMessage.message ?: ""))
                    }
                }

                is ApiResult.Failure -> {
                }
            }
        }
    }

    /**
     * Turns both badge kinds off and flags a reset, so fetchBadgeCounts skips both requests until
     * something enables them again.
     */
    fun resetBadges() {
        badgeState.messageEnabled.set(false)
        badgeState.alertEnabled.set(false)
        badgeState.resetRequested.set(true)

    }

    /**
     * Each badge is fetched only while its enabled flag is set; for messages a count of 3 sets
     * messageCount true, 0 sets it false, and any failure also sets it false.
     */
    fun fetchBadgeCounts() {
        if (badgeState.messageEnabled.get()) {
            val userUuid = UserSession.instance.userInfo?.uuid
            // Counts as guest when the uuid is null, empty or equal to the fixed literal; an
            // exception during the check also yields true, so no request is sent.
            val isGuest = try {
                userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userUuid)
            } catch (e: Exception) {
                true
            }

            if (isGuest) {
                badgeState.messageCount.set(false)
            } else {
                useCase.messageCount.execute(compositeDisposable) { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            val messageCount = result.data
                            badgeState.messageCount.set(messageCount > 0)
                        }
                        else -> {
                            badgeState.messageCount.set(false)
                        }
                    }
                }
            }
        }
        // Same guest check, repeated for the alert badge; the unread flag from the server is
        // stored as it comes.
        if (badgeState.alertEnabled.get()) {
            val userUuid = UserSession.instance.userInfo?.uuid
            val isGuest = try {
                userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userUuid)
            } catch (e: Exception) {
                true
            }

            if (isGuest) {
                badgeState.unreadAlert.set(false)
            } else {
                useCase.unreadAlert.execute(compositeDisposable) { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            val unreadStatus = result.data
                            badgeState.unreadAlert.set(unreadStatus)
                        }
                        else -> {
                            badgeState.unreadAlert.set(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the countdown (creating the timer if it was never used) and then disposes every
     * pending request.
     */
    override fun onCleared() {
        timer.value.cancel()
        compositeDisposable.clear()
    }

    /**
     * Runs before an action reaches the entity: OpenUserEvent reports the event's idx, type and
     * action type through the offer use case, ShowNextEvent advances the queue, and any action
     * that is also a LogEvent then goes to handleEvent.
     */
    override fun onBeforeEntityUpdated(actionEvent: EntityAction) {
        when (actionEvent) {
            is MainAction.OpenUserEvent -> with(actionEvent.item) {
                useCase.offer.open(idx, eventType, actionType) { }
            }
            is MainAction.ShowNextEvent -> {
                // Shows the head of the queue and removes it; with two queued items the first call
                // shows the first, the second shows the second, and a third leaves userEventItem
                // unchanged and currentItem null.
                pendingEvents.firstOrNull()?.let {
                    currentItem = it
                    userEventItem.value = it
                    pendingEvents.remove(it)
                } ?: run {
                    currentItem = null
                }
            }
        }
        if (actionEvent is LogEvent) handleEvent(actionEvent)
    }

    /**
     * Only StopWatching is handled: its campaign id is saved so the next load drops that event.
     */
    private fun handleEvent(logEvent: LogEvent) {
        when (logEvent) {
            is MainLog.StopWatching -> {
                val campaignId = logEvent.item.campaignId
                todayStopWatching.save(campaignId)
            }
        }
    }

    // 메인 화면에 필요한 데이터를 한 번에 불러옴
    fun load() {

        // Clearing first keeps events from an earlier load from appearing after the new ones.
        pendingEvents.clear()
        currentItem?.onDismiss?.invoke()
        currentItem = null

        // Each source subscribes on the io scheduler, observes on the main thread and swaps errors
        // for an empty default, so one failed call never cancels the zip.
        val mainMessage = mainAPi.getMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .onErrorResumeNext { Single.just(MainMessage()) }
        val mainEvent = mainAPi.getEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .onErrorResumeNext { Single.just(arrayListOf<UserEvent>()) }
        // 인기검색어
        val mainSearchMessage = newApis.getPopularQuery()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { Single.just(PopularQueryResponse()) }

        val userMessage = mainAPi.getUserMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data.message ?: "" }
            .onErrorResumeNext { Single.just("") }
        val surveyInfo = mainAPi.getSurveyInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .onErrorResumeNext { Single.just(SurveyInfo()) }

        // Zip waits for all five results and packs them into MainData; the subscriber runs on the
        // main thread because every source observes there.
        Single.zip(mainMessage, mainEvent, mainSearchMessage, userMessage, surveyInfo,
            { mainMessage, mainEvent, mainSearchMessage, userMessage, surveyInfo ->
                MainData(mainMessage, mainEvent, mainSearchMessage, userMessage, surveyInfo)
            })
            .subscribe({ (mainMessage, mainEvent, mainSearchMessage, userMessage, surveyInfo) ->
                this.surveyInfo.value = surveyInfo

                // A non-empty message starts the countdown, shows the tooltip and logs an
                // impression with the message as the tooltip title.
                mainMessage?.let {
                    this.mainMessage.value = it
                    mainMessage.message?.let { message ->
                        if (!message.isNullOrEmpty()) {
                            timer.value.start()
                            badgeState.tooltip.set(true)

                            KinesisLogger.log(
                                pageName = PageName.home,
                                section = Section.tooltip,
                                stringProps = hashMapOf(PropertyKey.tooltip_title to message),
                                objectName = Object.coupon_reminder.name,
                                eventName = EventName.IMPRESSION
                            )
                        }
                    }
                }
                mainSearchMessage?.let { popularQuery.value = it }
                // 오늘 그만보기 처리된 이벤트는 제외
                mainEvent?.filter {
                    // When the stop-watching store asks for a reset, it is reset and the event is
                    // kept; otherwise an event is kept only if its b_2.o value is not among the
                    // saved ids. The check runs once per event.
                    val shouldReset = todayStopWatching.shouldReset()
                    if (shouldReset) {
                        todayStopWatching.reset()
                        true
                    } else {
                        !todayStopWatching.get().contains(b_2.o(it))
                    }
                }
                    ?.map {
                        // Null fields fall back to empty strings, 0, UNKNOWN or NONE; the
                        // description is hidden only for GIFT and GIFT_CARD, so a null type still
                        // shows it, and the margin is dropped only for the IMAGE_WITH_TITLES
                        // style.
                        UserEventItem(
                            idx = it.idx ?: 0L,
                            imgUrl = it.imgUrl ?: "",
                            bgImgUrl = it.bgImgUrl ?: "",
                            title = it.title ?: "",
                            description = it.description ?: "",
                            isVisibleDescription = it.type != UserEventType.GIFT && it.type != UserEventType.GIFT_CARD,
                            subTitle = it.subTitle ?: "",
                            useMargin = it.style != EventViewStyle.IMAGE_WITH_TITLES,
                            buttonText = it.buttonText ?: "",
                            eventType = it.type ?: UserEventType.UNKNOWN,
                            consumeType = it.consume ?: ConsumeType.NONE,
                            actionType = it.action ?: ActionType.UNKNOWN,
                            campaignId = b_2.o(it),
                            clickAction = it,
                            parent = this
                        )
                    }
                    ?.let {
                        // Queues all mapped items and shows the first at once; three events with
                        // one stopped today give two items, one shown and one left pending. An
                        // empty list leaves currentItem null.
                        pendingEvents.addAll(it)
                        pendingEvents.firstOrNull()?.let { first ->
                            currentItem = first
                            userEventItem.value = first
                            pendingEvents.remove(first)
                        } ?: run {
                            currentItem = null
                        }
                    }
                // A non-empty user message is posted as a ShowToast action through
                // errorReporter.events().
                if (userMessage.isNotEmpty()) {
                    errorReporter.events().post(MainAction.ShowToast(userMessage))
                }
            }, {

            })
            .also {
                // Registered so onCleared disposes the zip if it is still running.
                compositeDisposable.add(it)
            }
    }

    /**
     * Posts UnreadStatus false for guests without a request, the server value on success, and
     * false for any other result.
     */
    fun fetchMyInfoUnreadStatus() {
        val userUuid = UserSession.instance.userInfo?.uuid
        val isGuest = try {
            userUuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userUuid)
        } catch (e: Exception) {
            true
        }

        if (isGuest) {
            postAction(MainAction.UnreadStatus(false))
            return
        }

        useCase.unreadStatus.execute(compositeDisposable) { result ->
            when (result) {
                is ApiResult.Success -> {

                    postAction(MainAction.UnreadStatus(result.data))
                }

                else -> {
                    postAction(MainAction.UnreadStatus(false))
                }
            }
        }
    }

    /**
     * Carries one zip result; userMessage and surveyInfo are non-null because their fallbacks are
     * an empty string and an empty SurveyInfo.
     */
    private data class MainData(
        val mainMessage: MainMessage?,
        val mainEvent: List<UserEvent>?,
        val mainSearchMessage: PopularQueryResponse?,
        val userMessage: String,
        val surveyInfo: SurveyInfo
    )


    /**
     * The artist profile is posted as an ArtistProfile action; a failure posts nothing.
     */
    fun fetchArtistUserInfo(profileUuid: String) {
        useCase.artist.execute(profileUuid, compositeDisposable) { result ->
            when (result) {
                is ApiResult.Success -> {
                    postAction(MainAction.ArtistProfile(result.data))
                }
                is ApiResult.Failure -> {
                }
            }
        }
    }
}
