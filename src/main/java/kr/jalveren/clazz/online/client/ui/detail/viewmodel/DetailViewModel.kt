package kr.jalveren.clazz.online.client.ui.detail.viewmodel

import action.ClickAction
import alarmmodel.HomeDataProvider
import analytics.KinesisEvent
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.OnlineClassApi
import app.result5.UiEvent
import app.util3.ConsumableEvent
import android.content.res.Resources
import common.CommonEvent
import detail.DetailViewAction
import event.EventNotifier
import io.reactivex.Single
import item.TabItem
import review.ReviewAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import kr.jalveren.clazz.online.client.api.enums.Status
import kr.jalveren.clazz.online.client.api.model.Clazz
import kr.jalveren.clazz.online.client.api.model.Ticket
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem
import kr.jalveren.clazz.online.client.api.model.detail.Chapter
import kr.jalveren.clazz.online.client.api.model.detail.Prep
import kr.jalveren.clazz.online.client.ui.alarm.viewmodel.OpenAlarmViewModel
import kr.jalveren.clazz.online.client.ui.detail.log.OrderType
import kr.jalveren.clazz.online.client.ui.detail.views.adapter.DetailAdapter
import kr.jalveren.clazz.online.client.ui.detail.views.item.introduction.IntroductionViewModel
import kr.jalveren.clazz.online.client.ui.detail.views.item.material.MaterialItemViewModel
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.kinesis.KinesisEventLogger
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel
import kr.jalveren.iduscommon.v2.widgets.tab.TabType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object as LogObject
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section

/**
 * The online class detail screen (DetailActivity) and its purchase option sheet (PurchaseOptionFragment, which asks
 * the same activity-scoped instance). loadDetail combines the five loads of [source] with ContentCombiner; the parts'
 * view models send their clicks here (EventNotifier), and the screen reads them from [eventHub].
 */
class DetailViewModel(
    private val api: OnlineClassApi,
    private val source: ContentSource,
    private val resources: Resources,
) : ViewModel(), EventNotifier {

    /**
     * The five reads of one class detail that ContentCombiner merges: images, the class itself, the introduction
     * profiles, the curriculum chapters and the best reviews (the answers the *Extractor functions unwrap).
     */
    interface ContentSource {
        fun images(classId: Int): Single<Items<Any>>
        fun information(classId: Int): Single<Item<Any>>
        fun introduction(classId: Int): Single<Items<Any>>
        fun curriculum(classId: Int): Single<Items<Any>>
        fun bestReviews(classId: Int): Single<Items<Any>>
    }

    /** One loaded class detail, as ContentCombiner builds it. */
    data class Content(
        val images: List<Any>?,
        val clazz: Clazz,
        val profiles: List<Any>?,
        val chapters: List<Any>,
        val bestReviews: List<Any>,
    )

    /** One ticket choice of the option sheet: the ticket and whether it is the chosen one. */
    class TicketOption<T>(val ticket: T?, val ticketId: Int?, selected: Boolean) {
        val isSelected = ObservableBoolean(selected)
    }

    /** The class as the screen and the ticket selector read it. */
    class ClassDetail(val clazz: Clazz) {
        val title: String? get() = clazz.title

        /** The subscription (freepass) ticket; chosen first when the class offers one. */
        val subscriptionTicket = TicketOption<SubscriptionItem>(clazz.subscriptionItem, clazz.subscriptionItem?.id?.toInt(), clazz.subscriptionItem != null)

        /** The class's own ticket. */
        val normalTicket = TicketOption<Ticket>(clazz.ticket, clazz.ticket?.id, clazz.subscriptionItem == null)
    }

    /** Where the screen reads the parts' clicks (clickEvent) and view events (viewEvent()), each consumed once. */
    class EventHub {
        val clickEvent = MutableLiveData<ConsumableEvent<ClickAction>>()
        private val viewEvents = MutableLiveData<ConsumableEvent<UiEvent>>()

        fun viewEvent(): LiveData<ConsumableEvent<UiEvent>> = viewEvents

        fun postView(event: UiEvent) {
            viewEvents.value = ConsumableEvent(event)
        }
    }

    /** The materials the user picked for the order, by material id, in picking order. */
    class SelectedMaterials {
        private val items = LinkedHashMap<Int, Prep>()

        fun add(id: Int, material: Prep) {
            items[id] = material
        }

        fun remove(id: Int) {
            items.remove(id)
        }

        fun values(): List<Prep> = items.values.toList()
    }

    /** The interest (favourite) switch: its last confirmed value, put back by FavoriteStateErrorHandler on a failure. */
    inner class FavoriteSwitch {
        var isFavorite: Boolean? = null

        fun updateFavorite(isFavorite: Boolean) {
            this.isFavorite = isFavorite
            isInterested.value = isFavorite
        }
    }

    /** The kinesis logs of the class detail page (log label edu_on, page class_detail). */
    class Logger {
        var classId: Int = 0
        var searchWord: String? = null
        var keywordChannel: String? = null

        private fun builder(eventName: EventName): KinesisEvent.Builder =
            KinesisEvent.Builder()
                .setLogLabel(LogLabel.edu_on)
                .setPageName(PageName.class_detail)
                .setEventName(eventName)
                .putNumber(PropertyKey.edu_on_class_id, classId)

        /** VIEW and RESUME carry the search word and keyword channel the screen was opened with. */
        fun logEvent(eventName: EventName) {
            send(
                builder(eventName)
                    .putString(PropertyKey.search_word, searchWord)
                    .putString(PropertyKey.keyword_channel, keywordChannel)
                    .build()
            )
        }

        fun logClick(objectName: LogObject, section: Section? = null, itemName: String? = null, itemId: Int? = null) {
            send(
                builder(EventName.CLICK)
                    .setSection(section)
                    .setObjectName(objectName.name)
                    .putNumber(PropertyKey.item_id, itemId)
                    .setExtra(itemName)
                    .build()
            )
        }

        /** A click of the option sheet (checkout) with the kind of order it starts. */
        fun log(objectName: LogObject, orderType: OrderType? = null) {
            send(builder(EventName.CLICK).setObjectName(objectName.name).setExtra(orderType?.name).build())
        }

        private fun send(event: KinesisEvent) {
            KinesisEventLogger.getInstance().sendEvent(event)
        }
    }

    private val disposables = CompositeDisposable()

    val logger = Logger()
    val eventHub = EventHub()
    val adapter = DetailAdapter()

    var classId: Int? = null
        private set

    /** The play the user holds for this class (the one a review is written for); null when the user holds none. */
    var playId: Int? = null
        private set

    var playerViewModel: PlayerViewModel? = null
    var reviewsViewModel: ViewModel? = null
    var commentViewModel: CommentViewModel? = null
    var videoPlayerViewModel: PlayerViewModel? = null

    /** The player's events go to the same sink as the parts' events. */
    val playerEvents: EventNotifier get() = this

    /** The opening alarm switch of this class; [isAlarmOn] is its checked value. */
    val openAlarm = HomeDataProvider()
    var openAlarmViewModel: OpenAlarmViewModel? = null
        set(value) {
            field = value
            value?.openAlarm = openAlarm
            value?.alarmId = classId
        }

    val classDetail = MutableLiveData<ClassDetail>()
    val title = MutableLiveData<String?>()
    val tabInfos = MutableLiveData<List<TabItem>>()

    /** Where each tab's section starts, asked of the screen's scroll layout on every layout pass. */
    var tabOffsetProvider: ((TabType) -> Int?)? = null

    val isLoading = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Unit>()
    val messageEvent = MutableLiveData<String>()

    /** A message to toast, by string resource; each set is posted to [messageEvent]. */
    val toastMessage = ObservableInt()

    val isPurchasable = MutableLiveData<Boolean>()
    val isPurchased = MutableLiveData<Boolean>(false)
    val isInterested = MutableLiveData<Boolean>(false)
    val isAlarmOn: LiveData<Boolean> get() = openAlarm.isChecked
    val isOptionVisible = MutableLiveData<Boolean>()
    val isOptionsHidden = MutableLiveData<Boolean>()

    val selectedMaterials = SelectedMaterials()
    private val selectedOptions = MutableLiveData<List<Prep>>(emptyList())

    val favoriteState = MutableLiveData<Pair<Throwable, Boolean>>()
    val favoriteSwitch: FavoriteSwitch? = FavoriteSwitch()
    val reviewLiveData = MutableLiveData<Any>()

    private val toastCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val resId = toastMessage.get()
            if (resId != 0) messageEvent.value = resources.getString(resId)
        }
    }

    init {
        toastMessage.addOnPropertyChangedCallback(toastCallback)
    }

    /** The selected ticket's id: the subscription ticket's when chosen, else the class ticket's. */
    val ticketId: Int?
        get() = classDetail.value?.let { if (it.subscriptionTicket.isSelected.get()) it.subscriptionTicket.ticketId else it.normalTicket.ticketId }

    fun getPrepItems(): ArrayList<Prep> = ArrayList(selectedMaterials.values())

    /** The sheet's option list follows the materials picked so far. */
    fun updateSelectedOptions() {
        selectedOptions.value = selectedMaterials.values()
    }

    /** A screen without a class id has nothing to show and closes. */
    fun loadDetail(id: Int?) {
        if (id == null) {
            closeEvent.value = Unit
            return
        }
        classId = id
        openAlarmViewModel?.alarmId = id
        disposables.add(
            Single.zip(
                source.images(id).map { ImagesExtractor(it) },
                source.information(id).map { InformationExtractor(it) },
                source.introduction(id).map { IntroductionExtractor(it) },
                source.curriculum(id).map { (CurriculumExtractor(it) ?: emptyList()).filterNotNull() },
                source.bestReviews(id).map { BestReviewsExtractor(it) }
                    .onErrorResumeNext { error: Throwable ->
                        @Suppress("UNCHECKED_CAST")
                        BestReviewsFallback(error) as Single<List<Any>>
                    },
                Function5 { images: optional.Optional<List<Any>>, clazz: Clazz, profiles: optional.Optional<List<Any>>, chapters: List<Any>, reviews: List<Any> ->
                    ContentCombiner(images, clazz, profiles, chapters, reviews)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoading.value = true }
                .doFinally { isLoading.value = false }
                .subscribe({ show(it) }, { LoadErrorHandler(it) })
        )
    }

    private fun show(content: Content) {
        val clazz = content.clazz
        val detail = ClassDetail(clazz)
        classDetail.value = detail
        title.value = clazz.title
        playId = clazz.review?.playId
        isPurchased.value = playId != null
        isPurchasable.value = clazz.status == Status.START
        favoriteSwitch?.updateFavorite(clazz.favoriteId != null)

        val rows = ArrayList<Pair<DetailAdapter.ViewType, Any>>()
        val tabs = ArrayList<TabType>()
        content.profiles?.takeIf { it.isNotEmpty() }?.let {
            rows.add(DetailAdapter.ViewType.INTRODUCTION_SECTION to IntroductionViewModel(it, this))
            tabs.add(TabType.CLASS)
        }
        clazz.preps?.takeIf { it.isNotEmpty() }?.let { preps ->
            preps.forEach { rows.add(DetailAdapter.ViewType.MATERIAL to MaterialItemViewModel(it, this)) }
            tabs.add(TabType.MATERIAL)
        }
        if (content.chapters.isNotEmpty()) {
            content.chapters.forEach { chapter ->
                rows.add(DetailAdapter.ViewType.CHAPTER to chapter)
                (chapter as? Chapter)?.courses?.forEach { rows.add(DetailAdapter.ViewType.VERSE to it) }
            }
            tabs.add(TabType.CURRICULUM)
        }
        tabs.add(TabType.REVIEW)
        tabs.add(TabType.COMMENT)
        adapter.items.clear()
        adapter.items.addAll(rows)
        adapter.notifyDataSetChanged()
        tabInfos.value = tabs.mapIndexed { index, type -> TabItem(type, index) }
        updateTabPositions()
        eventHub.postView(DetailViewAction.AnimateLayout)
    }

    fun updateTabPositions() {
        val provider = tabOffsetProvider ?: return
        val tabs = tabInfos.value ?: return
        val tops = tabs.map { provider(it.type) ?: it.top }
        // A section ends where the next one starts; the last keeps the bottom it had.
        val updated = tabs.mapIndexed { index, tab -> tab.copy(top = tops[index], bottom = tops.getOrNull(index + 1) ?: tab.bottom) }
        if (updated != tabs) tabInfos.value = updated
    }

    /** Interest can only be added from this screen (the button is disabled once interested). */
    fun interestClass() {
        val id = classId ?: return
        if (isInterested.value == true) return
        disposables.add(
            api.addFavorite(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ favoriteSwitch?.updateFavorite(true) }, { FavoriteStateErrorHandler(this).invoke(it) })
        )
    }

    /** Flips the opening alarm; OpenAlarmViewModel sends the request and updates [openAlarm]. */
    fun toggleAlarm() {
        openAlarmViewModel?.alarmStateObserver?.onChanged(openAlarm.isChecked.value != true)
    }

    /** The purchase button opens the sheet's option list. */
    fun checkAndDoPurchase() {
        isOptionsHidden.value = false
    }

    /** The review title opens the user's review form (through the screen's WriteClick handling). */
    fun goToMyReview() {
        sendEvent(ReviewAction.WriteClick)
    }

    /** The review part's "see all" opens the class's review list (through the screen's SeeAllClick handling). */
    fun seeAllReviews() {
        sendEvent(ReviewAction.SeeAllClick)
    }

    /** A curriculum course that is a free sample plays its video (through the screen's PlayVideo handling). */
    fun playSample(course: kr.jalveren.clazz.online.client.api.model.detail.Course) {
        if (course.isSample) sendEvent(detail.CurriculumAction.PlayVideo(course.movie?.id, course.title))
    }

    override fun sendEvent(event: Any) {
        when (event) {
            is ClickAction -> eventHub.clickEvent.value = ConsumableEvent(event)
            is UiEvent -> eventHub.postView(event)
        }
    }

    override fun sendCommonEvent(event: CommonEvent) {
        when (event) {
            CommonEvent.Click -> Unit
        }
    }

    override fun onCleared() {
        toastMessage.removeOnPropertyChangedCallback(toastCallback)
        disposables.clear()
        super.onCleared()
    }
}
