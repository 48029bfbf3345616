/*
 * Drives a notification list screen. loadHeader fetches a header item and then starts the paged
 * list request. Each successful result is added to the shared items list, and that same list is
 * emitted as an Items view event. Paging state is kept in nextCursor. Row taps come back through
 * postEvent into a throttled subject that initClickThrottle subscribes to, and that subscription
 * turns them into link or detail navigation events. Every subscription shares one
 * CompositeDisposable, which onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.notification.viewmodel

import androidx.databinding.ObservableField
import result.ApiResult
import base.BaseViewModel
import formatter.DateFormatter
import app.logging2.AppLog as ErrorLogger
import event.LogEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.myinfo.notification.log.NotificationListLogService
import app.order.detail.LoadingFlags
import loadmore.LoadMoreProgressItem
import notificationevent.NotificationEvent
import notificationevent.NotificationListViewEvent
import notificationheader.NotificationHeaderItem
import app.notification2.NotificationItem
import notificationusecase.NotificationUseCases
import java.util.concurrent.TimeUnit

class NotificationListViewModel(
    private val useCase: NotificationUseCases,
    private val logService: NotificationListLogService
) : BaseViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the cursor returned by the last list page and is sent with the next request; it starts
     * as null for the first page.
     */
    private var nextCursor: String? = null

    /**
     * Mixes the header row, notification rows and the load-more progress row, and the same list
     * instance is emitted every time.
     */
    val items: MutableList<Any> = mutableListOf()

    private val clickSubject = PublishSubject.create<LogEvent>()
    private val networkStatus = ObservableField(NetworkStatus.LOADING)
    private val loadingFlags = LoadingFlags(3)

    private val loadMoreProgressItem = lazy { LoadMoreProgressItem() }

    override fun initClickThrottle() {
        super.initClickThrottle()
        logService.observeLogs(this)
        // throttleFirst passes the first tap and drops any others for the next second; for taps at
        // 0 ms, 400 ms and 1200 ms, the first and third get through.
        clickSubject.throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { entity ->
                // A non-zero expiry time that has already passed selects the detail event
                if (entity is NotificationEvent.Item) {
                    val item = entity.item
                    // An expireTime of 0 means the item has no expiry, so it always opens its
                    // link.
                    if (System.currentTimeMillis() <= item.expireTime || item.expireTime == 0L) {
                        emit(NotificationListViewEvent.OpenLink(item.linkUrl))
                    } else {
                        emit(NotificationListViewEvent.OpenDetail(item.id))
                    }
                } else if (entity is NotificationEvent.Header) {
                    val item = entity.item
                    if (System.currentTimeMillis() <= item.expireTime || item.expireTime == 0L) {
                        emit(NotificationListViewEvent.OpenLink(item.linkUrl))
                    } else {
                        emit(NotificationListViewEvent.OpenDetail(item.id))
                    }
                }
            }.addTo(compositeDisposable)
    }

    /**
     * Shows LOADING only when the initial-loading flag is not already set, then starts the list
     * request right after the header request.
     */
    fun loadHeader() {
        if (!loadingFlags.isInitialLoading.get()) {
            networkStatus.set(NetworkStatus.LOADING)
        }
        useCase.header.execute(compositeDisposable, { response ->
            when (response) {
                is ApiResult.Loading -> { // Do nothing
                }
                is ApiResult.Success -> {
                    response.data.run {
                        val headerItem = NotificationHeaderItem(
                            id = id ?: "",
                            label = label ?: "",
                            title = if (title.isNullOrBlank()) {
                                artistName ?: ""
                            } else {
                                title
                            },
                            message = message ?: "",
                            imageUrl = imageUrl ?: "",
                            created = DateFormatter.format(created.toString()),
                            expireTime = expireTime ?: 0L,
                            linkUrl = linkUrl ?: "",
                            userPicture = userPicture ?: "",
                            viewModel = this@NotificationListViewModel
                        )
                        // Inserting at index 0 puts the header ahead of any notification rows that
                        // are already in the list.
                        items.add(0, headerItem)
                        emit(NotificationListViewEvent.Items(items))
                    }
                }
                is ApiResult.Failure -> {
                    ErrorLogger.log(response.throwable)
                    loadingFlags.run {
                        isLoadMoreShown.set(false)
                        isInitialLoading.set(false)
                    }
                }
            }
        })
        loadList()
    }

    fun loadList() {
        // Passing nextCursor makes each call continue from the page returned before.
        useCase.list.execute(nextCursor, compositeDisposable, { response ->
            if (loadingFlags.isLoadMoreShown.get() && items.size > 1) {
                items.remove(loadMoreProgressItem.value)
            }

            loadingFlags.run {
                isLoadMoreShown.set(false)
                isInitialLoading.set(false)
            }

            when (response) {
                is ApiResult.Loading -> {
                    loadingFlags.isEmpty.set(true)
                    networkStatus.set(NetworkStatus.SUCCESS)
                }
                is ApiResult.Success -> {
                    response.data.run {
                        // A response without a cursor stores null, the same value used before the
                        // first page.
                        nextCursor = cursor?.next

                        // Inside run, items refers to the response's own list, which is why the
                        // view model's list needs the explicit this@ qualifier below.
                        val newData = items
                            ?.map {
                                NotificationItem(
                                    id = it.id ?: "",
                                    label = it.label ?: "",
                                    title = if (it.title.isNullOrBlank()) {
                                        it.artistName ?: ""
                                    } else {
                                        it.title
                                    },
                                    message = it.message ?: "",
                                    created = DateFormatter.format(it.created.toString()),
                                    expireTime = it.expireTime ?: 0L,
                                    linkUrl = it.linkUrl ?: "",
                                    userPicture = it.userPicture ?: "",
                                    viewModel = this@NotificationListViewModel
                                )
                            } ?: emptyList()

                        // New rows are appended, so later pages build on earlier ones.
                        this@NotificationListViewModel.items.addAll(newData)

                        loadingFlags.isEmpty.set(false)
                        networkStatus.set(NetworkStatus.SUCCESS)

                        emit(NotificationListViewEvent.Items(this@NotificationListViewModel.items))
                    }
                }
                is ApiResult.Failure -> {
                    val throwable = response.throwable
                    ErrorLogger.log(throwable)
                    // The throwable is passed to the error reporter paired with true.
                    errorReporter.get().report(throwable to true)
                    networkStatus.set(NetworkStatus.FAILURE)
                }
            }
        })
    }

    interface ViewEvents

    override fun onCleared() {
        // Disposes the click subscription and every use-case call that was given this composite.
        compositeDisposable.dispose()
    }

    override fun postEvent(entity: LogEvent) {
        // PublishSubject does not replay, so any event posted before initClickThrottle subscribes
        // is lost.
        with(clickSubject) {
            onNext(entity)
        }
    }
}
