/*
 * Backs the class home screen. It loads the home's sections together with the first page of the
 * all-classes list, then pages, filters and sorts that list, and mirrors bookmark and like changes
 * into its items. Loads run on the io scheduler and land on the main thread, where they update
 * networkStatus, loading, refreshing and errorState and replace contents and classes. Page and
 * filter state feed buildRequestUrl, so any change to them must happen before the load that
 * follows, as resetPaging does. Bus listeners started in init keep the reselected navigation item,
 * favorite status and the user's own classes in step, and cleared disposes them along with the
 * request containers.
 */
package kr.jalveren.clazz.online.client.ui.main.viewmodel

import android.annotation.SuppressLint

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import home.MyClassesResult
import home.MyClassesState

import kr.jalveren.clazz.online.client.api.enums.Status
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.ui.online.filter.model.FilterSectionType

import base.BaseViewModel

import extension.toRequestUrl
import sale.bus.EventBus as RxBus

import message.MyClassesChangedEvent
import message.NavigationTypeEvent

import provider.StringProvider

import livedata.SingleLiveEvent

import favorite.FavoriteResearchChanged

import repository.HomeDataRepository
import session.UserSession
import common.NavigationState
import app.util3.ConsumableEvent as Resource
import filter.FilterState
import catalog.ClassItem
import adapter.LectureListItem
import bookmark.BookmarkEvents
import like.LikeEvents
import event.FilterEvent
import paging.ClassPagingController
import app.result5.UiEvent
import app.logging2.AppLog as Logger
import observer.BookmarkObserver
import reaction.LikeObserver

class MainViewModel(
    private val homeDataRepository: HomeDataRepository,
    private val stringProvider: StringProvider
) : BaseViewModel() {

    /**
     * Offset of the last page received; it is 0 when the response had no pagination or paging was
     * reset.
     */
    var offset = 0
    val contents = MutableLiveData<MyClassesState>()
    val classes = MutableLiveData<List<ClassItem>>()
    /**
     * The next page to request. buildRequestUrl puts it in the query, and updatePagination sets it
     * from the response's nextPage, falling back to 1.
     */
    var page: Int = 1
    /**
     * Holds the bus listeners and the bookmark and like calls.
     */
    private val busDisposables = CompositeDisposable()
    /**
     * Holds the home and class-list loads, and is the only container that resetPaging clears.
     */
    private val compositeDisposable = CompositeDisposable()
    val networkStatus = MutableLiveData<NetworkStatus>()
    /**
     * A load error paired with false; only load sets it.
     */
    val errorState = MutableLiveData<Pair<Throwable, Boolean>>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Fires true when a guest tries to bookmark or like.
     */
    val showEvent = SingleLiveEvent<Boolean>()
    val refreshing = MutableLiveData<Boolean>(false)
    val selectedCount = MutableLiveData<Int>()
    val allSelected = ObservableBoolean(false)
    val filter = ObservableField<FilterState>()
    /**
     * Fires after a fresh first page replaces the list, but not when a page is appended.
     */
    val eventTrigger = MutableLiveData<Resource<Unit>>()
    /**
     * Lazy, so the NavigationState is made on first read, by either the bus listener or
     * bottomNavigationEvent.
     */
    val reselectedType = lazy { NavigationState<Any>() }
    val pagingController = ClassPagingController(this)

    /** The home's list layout: its rows, the taps of their cards and whether a further page can be asked for. */
    val delegate: ClassPagingController
        get() = pagingController

    /** The home's navigation item selected again (the home scrolls to its top). */
    val bottomNavigationEvent: NavigationState<Any>
        get() = reselectedType.value
    /**
     * Created on first use. load cancels and restarts it on each successful home load, and cleared
     * cancels it.
     */
    private val timer = lazy { RequestTimer(this) }
    private val favoriteResearchStateChanged: Disposable
    private val myClassesChangedDisposable: Disposable

    /**
     * Null until a home load has set contents; while it is null, the request URL carries no filter
     * params.
     */
    fun currentFilter() = contents.value?.filterState

    @SuppressLint("NullSafeMutableLiveData")
    fun load() {
        // Both requests must succeed for the success consumer to run; if either fails, doOnError
        // runs instead. The class URL is built now, from the current page and filter.
        val disposable = io.reactivex.rxkotlin.Singles.zip(
            homeDataRepository.getHomeContents(this, stringProvider),
            homeDataRepository.getClasses(buildRequestUrl(), this)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { networkStatus.setValue(NetworkStatus.LOADING) }
            .doOnSuccess {
                networkStatus.setValue(NetworkStatus.SUCCESS)
                loading.setValue(false)
                refreshing.setValue(false)
            }
            .doOnError { throwable ->
                networkStatus.setValue(NetworkStatus.FAILURE)
                loading.setValue(false)
                errorState.setValue(throwable to false)
                refreshing.setValue(false)
            }.subscribe({
                // map is used only for its side effect: each research lecture is initialized in
                // place before the contents are published.
                it.first.researchLectures?.map { lectureItem ->
                    lectureItem.initialize()
                    lectureItem
                }
                timer.value.cancel()
                timer.value.start()
                // The outgoing banner is released before the new contents replace it.
                contents.value?.banner?.release()
                contents.setValue(it.first)
                // second is the class list paired with its pagination.
                classes.setValue(it.second.first)
                updatePagination(it.second.second)
                // filter mirrors the new filterState, and the filter click logs read it.
                filter.set(contents.value?.filterState)
            }, { _ ->

            })
        // Tracked so that resetPaging and cleared can cancel it.
        compositeDisposable.add(disposable)
    }

    /** Loads the home again from the first page of its all-classes list (the first load and a pull to refresh). */
    fun pullRefresh() {
        refreshing.setValue(true)
        offset = 0
        page = 1
        load()
    }

    /** Loads the first page of the all-classes list unless a load of the home (which brings it) is under way. */
    fun loadClasses() {
        if (networkStatus.value != NetworkStatus.LOADING) loadAllClass(false)
    }

    /** A new load of the user's classes: the home's contents take them. */
    fun onResult(result: MyClassesResult) {
        when (result) {
            is MyClassesResult.MyClassesResultLoaded -> contents.value?.let { contents.setValue(it.copy(classes = result.classes)) }
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun loadAllClass(concat: Boolean) {
        Logger.debug("all class request url : ${buildRequestUrl()}")
        // The URL uses the current page, so after updatePagination a concat load asks for the
        // response's nextPage.
        val disposable = homeDataRepository.getClasses(buildRequestUrl(), this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // concat appends the page to the shown list, so 20 shown plus 20 received gives
                // 40. With no current list, returnList is null and classes becomes null.
                if (concat) {
                    val returnList = classes.value?.toMutableList()
                    returnList?.addAll(it.first)
                    classes.setValue(returnList)
                } else {
                    classes.setValue(it.first)
                    eventTrigger.setValue(Resource(Unit))
                }
                updatePagination(it.second)
                // Success ends the LOADING set by resetPaging, which lets loadClasses run again.
                networkStatus.setValue(NetworkStatus.SUCCESS)
            }, { _ ->
                networkStatus.setValue(NetworkStatus.FAILURE)
            })
        compositeDisposable.add(disposable)
    }

    private fun updatePagination(pagination: Pagination?) {
        // A null pagination gives offset 0 and page 1; one with offset 20 and nextPage 3 gives
        // offset 20 and page 3.
        offset = pagination?.offset ?: 0
        page = pagination?.nextPage ?: 1
    }

    /**
     * Flips the bookmark flag of the item with this id in data, and with isFavorite its like state
     * too, with likeCount following: liked false at 4 becomes liked true at 5, and flipping back
     * gives 4. A null data list or a missing id skips that part.
     */
    fun updateItemSelection(id: Int, data: List<LectureListItem>?, isFavorite: Boolean) {
        data?.firstOrNull { it.item.id == id }?.also {
            with(it.item) {
                bookmarked.set(!bookmarked.get())
                if (isFavorite) {
                    liked.set(!liked.get())
                    likeCount.set(if (liked.get()) likeCount.get() + 1 else likeCount.get() - 1)
                }
            }
        }
        // These four lists are toggled whatever data and isFavorite are.
        classes.value.toggleBookmark(id)
        contents.value?.recommendedLectures.toggleBookmark(id)
        contents.value?.newLectures.toggleBookmark(id)
        contents.value?.popularLectures.toggleBookmark(id)
    }

    fun resetPaging() {
        // The values are reset before loadAllClass builds its URL, so it asks for page 1.
        offset = 0
        page = 1
        // Clearing drops every pending request in this container, including earlier page loads;
        // bookmark and like calls are held elsewhere. This keeps a stale page from landing after offset and
        // page were reset. The container stays usable for the load that follows.
        compositeDisposable.clear()
        // LOADING is set first so that loadClasses skips while this load runs.
        networkStatus.setValue(NetworkStatus.LOADING)
        loadAllClass(false)
    }

    /**
     * Each subscription is disposed. On a CompositeDisposable, dispose, unlike clear, also
     * disposes anything added afterwards.
     */
    override fun cleared() {
        myClassesChangedDisposable.let { if (!it.isDisposed) it.dispose() }
        timer.value.cancel()
        favoriteResearchStateChanged.dispose()
        compositeDisposable.dispose()
        busDisposables.dispose()
    }

    /**
     * Bookmark and like events call the server for signed-in users. Filter and sort events restart
     * paging from page 1, and most of them log a click.
     */
    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is BookmarkEvents.LectureBookmarkEvent -> {
                val userId = UserSession.getInstance().getUserInfo()?.uuid
                // guests and users without an id are asked to sign in instead
                var isGuest = true
                try {
                    if (userId != null && "" != userId) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    }
                } catch (e: Exception) {
                }
                if (!isGuest) {
                    // The current flag picks the call: a bookmarked lecture is removed, otherwise
                    // added. The observer gets the id and status to apply the result.
                    val disposable = entity.lecture.id.let {
                        (if (entity.lecture.bookmarked.get()) homeDataRepository.removeBookmark(it) else homeDataRepository.addBookmark(it))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(BookmarkObserver(it, entity.lecture.meta.status))
                    }
                    busDisposables.add(disposable)
                } else {
                    showEvent.value = true
                }
            }

            is LikeEvents.LectureLikeEvent -> {
                val userId = UserSession.getInstance().getUserInfo()?.uuid
                // Uses the same guest rule as bookmarks.
                var isGuest = true
                try {
                    if (userId != null && "" != userId) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userId
                    }
                } catch (e: Exception) {
                }
                if (!isGuest) {
                    // A liked lecture has its like removed, otherwise one is added.
                    val disposable = entity.lecture.id.let {
                        (if (entity.lecture.liked.get()) homeDataRepository.removeLike(it) else homeDataRepository.addLike(it))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(LikeObserver(it, entity.lecture.meta.status))
                    }
                    busDisposables.add(disposable)
                } else {
                    showEvent.value = true
                }
            }

            is FilterEvent.SortChangedEvent -> {
                // Paging is reset before logging, so the new first page is requested at once.
                resetPaging()
                EventTracker.log(
                    stringProps = mapOf(
                        PropertyKey.sort_type to entity.sortType,
                        PropertyKey.action to (if (entity.active) ActiveType.on else ActiveType.off).name
                    ),
                    pageName = PageName.class_home,
                    logLabel = LogLabel.edu_on,
                    section = Section.list_navigation,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_freepass.name,
                    eventName = EventName.CLICK
                )
            }

            is FilterEvent.FilterChangedEvent -> {
                // Handled like a sort change, but logged under the filter section.
                resetPaging()
                EventTracker.log(
                    stringProps = mapOf(
                        PropertyKey.sort_type to entity.sortType,
                        PropertyKey.action to (if (entity.active) ActiveType.on else ActiveType.off).name
                    ),
                    pageName = PageName.class_home,
                    logLabel = LogLabel.edu_on,
                    section = Section.filter_by,
                    objectName = kr.zalnobex.me.idus.common.log.kinesis.model.Object.see_freepass.name,
                    eventName = EventName.CLICK
                )
            }

            is FilterEvent.FilterSelectedEvent -> {
                // The selection goes into the filter state before resetPaging, because
                // buildRequestUrl reads these params; in the reverse order the first page would
                // use the old filter.
                currentFilter()?.update(entity.selection)
                currentFilter()?.notifyChanged()
                resetPaging()
                when (entity.selection.type) {
                    // Category clicks log the category id, or an empty name when filter is unset.
                    FilterSectionType.CATEGORY -> EventTracker.log(
                        stringProps = mapOf(
                            PropertyKey.action to (if (entity.selection.checked.get()) ActiveType.on else ActiveType.off).name
                        ),
                        pageName = PageName.class_home,
                        logLabel = LogLabel.edu_on,
                        section = Section.filter_by,
                        objectName = filter.get()?.categoryId(entity.selection.key) ?: "",
                        objectType = ObjectType.edu_on_class_category_id,
                        eventName = EventName.CLICK
                    )

                    // Sort clicks log the sort name, falling back to empty.
                    FilterSectionType.SORT -> EventTracker.log(
                        pageName = PageName.class_home,
                        logLabel = LogLabel.edu_on,
                        section = Section.filter_by,
                        objectName = filter.get()?.sortName() ?: "",
                        objectType = ObjectType.sort_type,
                        eventName = EventName.CLICK
                    )

                    else -> Unit
                }
            }

            is FilterEvent.FilterResetEvent -> {
                // Only restarts paging; nothing is logged.
                resetPaging()
            }

            else -> Unit
        }
    }

    fun buildRequestUrl(): String {
        // With params a=1 and b=2 at page 3, this builds "v1/eduon/main/lectures?a=1&b=2&page=3&"
        // before toRequestUrl.
        val filterUrl = StringBuilder("v1/eduon/main/lectures?")

        currentFilter()?.getQueryParams()?.forEach {
            filterUrl.append("$it&")
        }

        // Each part ends with "&", including the page, so the built string ends with it.
        filterUrl.append("page=${page}&")

        return filterUrl.toString().toRequestUrl()
    }

    companion object {
        @JvmStatic
        fun List<LectureListItem>?.toggleBookmark(id: Int) {
            this?.firstOrNull { it.item.id == id }?.also {
                with(it.item) {
                    bookmarked.set(!bookmarked.get())
                }
            }
        }
    }

    /**
     * Runs after every property initializer above, so busDisposables and the lazies already exist.
     * It must also assign the two disposables that are declared without a value.
     */
    init {
        busDisposables.add(
            RxBus.listen(NavigationTypeEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Observers see this through bottomNavigationEvent.
                    reselectedType.value.update(it.navigationType)
                }
        )
        favoriteResearchStateChanged = RxBus.listen(FavoriteResearchChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event: FavoriteResearchChanged ->
                when (event.status) {
                    Status.RESEARCH -> updateItemSelection(event.lectureId, contents.value?.researchLectures, false)
                    Status.STANDBY -> updateItemSelection(event.lectureId, null, false)
                    Status.START -> updateItemSelection(event.lectureId, contents.value?.startLectures, true)
                    else -> Unit
                }
            }, { _ ->

            })

        myClassesChangedDisposable = RxBus.listen(MyClassesChangedEvent::class.java)
            .flatMapMaybe {
                // onErrorComplete drops a failed fetch, so the listener keeps running for later
                // events.
                homeDataRepository.getMyClasses().toMaybe().onErrorComplete()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                contents.value?.banner?.release()
                // With no classes yet, a new state is built field by field with the fetched
                // classes; otherwise onResult copies the current state. When contents is null, the
                // built state has only classes set.
                if (contents.value?.classes.isNullOrEmpty()) contents.setValue(
                    MyClassesState(
                        contents.value?.headerItems,
                        contents.value?.menuItems,
                        contents.value?.shortCut,
                        it,
                        contents.value?.researchLectures,
                        contents.value?.recommendedLectures,
                        contents.value?.newLectures,
                        contents.value?.middleItems,
                        contents.value?.startLectures,
                        contents.value?.banner,
                        contents.value?.popularLectures,
                        contents.value?.footerItems,
                        contents.value?.filterState
                    )
                ) else onResult(MyClassesResult.MyClassesResultLoaded(it))
                // Setting the same list again makes its observers redraw it.
                classes.setValue(classes.value)
            }, { _ ->

            })
    }
}
