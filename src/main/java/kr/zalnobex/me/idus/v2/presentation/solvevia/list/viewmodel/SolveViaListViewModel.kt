/*
 * Holds the paged weekly artist list. loadData fetches a page at nextCursor, maps entries into
 * item view models, appends them to items, publishes a Loaded state and then advances the cursor.
 * Follow requests reaching onBeforeEntityUpdated are logged as Follow.Changed and, for members,
 * sent to the use case, whose results may be broadcast as ArtistFollowEvent on the EventBus. The
 * same class listens for that event on the main thread and updates matching items. onCleared
 * disposes both the request container and that subscription.
 */
package kr.zalnobex.me.idus.v2.presentation.solvevia.list.viewmodel

import result.ApiResult
import baseviewmodel.BaseViewModel
import booleanext.BooleanExt
import busevent.ArtistFollowEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.logging2.AppLog as ErrorLogger
import eventbus.EventBus
import imageurl.ImageUrlBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.solvevia.list.log.SolveViaListLogService
import logevent.LogEvent
import statusholder.StatusHolder
import usersession.UserSession
import weeklyartistitem.SolveViaItemViewModel
import weeklyartistlist.SolveViaListEvent
import weeklyartistlist.SolveViaListState
import weeklyartistusecase.SolveViaUseCase

class SolveViaListViewModel @AssistedInject constructor(
    private val useCase: SolveViaUseCase,
    @Assisted logService: SolveViaListLogService
) : BaseViewModel() {

    @AssistedFactory
    interface ViewModelFactory {
        fun create(logService: SolveViaListLogService): SolveViaListViewModel
    }

    private val statusHolder = StatusHolder()

    /**
     * Non-LogEvent updates return at once; among log events only Follow.Request is acted on.
     */
    override fun onBeforeEntityUpdated(event: app.result5.UiEvent) {
        if (event !is LogEvent) return
        when (event) {
            is SolveViaListEvent.Follow.Request -> {
                val userSession = UserSession.get()
                // A missing userInfo counts as a guest, since the elvis falls back to true.
                val isNonMemberState = userSession.userInfo?.isNonMemberState ?: true
                // Guests cannot follow; only the attempt is reported
                if (isNonMemberState) {
                    emitEvent(SolveViaListEvent.Follow.Changed(artistUuid = event.artistUuid, isFollow = null))
                    setState(SolveViaListState.Idle)
                } else {
                    // The change is logged with the requested value before the network call, so it
                    // is tracked whatever the call returns.
                    emitEvent(SolveViaListEvent.Follow.Changed(artistUuid = event.artistUuid, isFollow = event.isFollow))
                    if (event.isFollow) {
                        useCase.follow(event.artistUuid) {
                            // Follow broadcasts only on Success.
                            if (it is ApiResult.Success) { EventBus.publish(ArtistFollowEvent(event.artistUuid, true)) }
                        }
                    } else {
                        useCase.unfollow(event.artistUuid) {
                            // Unfollow broadcasts on Loading as well as Success, so if the use
                            // case reports Loading, items already show unfollowed while the
                            // request runs.
                            if (it is ApiResult.Success || it is ApiResult.Loading) { EventBus.publish(ArtistFollowEvent(event.artistUuid, false)) }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Runs during construction; Kotlin runs initializers in declaration order, so nextCursor,
     * disposables, artistFollow and items are set only after this call.
     */
    init {
        logService.observeLogs(this)
    }

    /**
     * null asks for the first page; after each Success it holds the response's cursor.next, and
     * the activity sets it back to null on refresh.
     */
    var nextCursor: String? = null

    private val disposables = CompositeDisposable()

    /**
     * Every ArtistFollowEvent, including those published above, sets isFollow on each item with
     * that artistUuid, since one artist can appear in several items; errors go to ErrorLogger.e.
     */
    private val artistFollow: Disposable = EventBus.listen(ArtistFollowEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event ->
            items.filter { it.artistUuid == event.artistUuid }.forEach { it.isFollow.set(event.isFollow) }
        }, ErrorLogger::e)

    /**
     * One list collects all loaded pages; the same instance is passed in every Loaded state and is
     * emptied by the activity on refresh.
     */
    val items = ArrayList<SolveViaItemViewModel>()

    fun loadData() {
        with(disposables) {
            // clear disposes whatever earlier calls added, and unlike dispose it leaves the
            // container usable for the request that is passed this container below.
            clear()
            statusHolder.networkStatus.set(NetworkStatus.LOADING)
            useCase.getArtists(nextCursor, this) {
                when (it) {
                    is ApiResult.Success -> {
                        val data = it.data
                        statusHolder.networkStatus.set(NetworkStatus.SUCCESS)
                        statusHolder.loading.set(false)

                        // If items is null nothing is appended, yet a Loaded state is still
                        // published; null text fields become empty strings.
                        data.items?.map { item ->
                            with(item) {
                                SolveViaItemViewModel(
                                    id = id.orEmpty(),
                                    artistUuid = artist?.uuid.orEmpty(),
                                    artistName = artist?.name.orEmpty(),
                                    creationDate = publishedDate.orEmpty(),
                                    thumbnailImage = ImageUrlBuilder.build(artist?.thumbnailUrl, ImageResolution.LOW).orEmpty(),
                                    representImage = ImageUrlBuilder.build(imageUrl, ImageResolution.NORMAL_720).orEmpty(),
                                    title = title.orEmpty(),
                                    content = content.orEmpty(),
                                    isFollow = BooleanExt.isTrue(artist?.isFollow),
                                    statusHolder = this@SolveViaListViewModel
                                )
                            }
                        }?.also(items::addAll)

                        // isFirstPage is computed before nextCursor moves on, so it reflects the
                        // cursor used for this request: a first call with null gives true, and
                        // later pages give false.
                        setState(
                            SolveViaListState.Loaded(
                                data = items,
                                isFirstPage = this@SolveViaListViewModel.nextCursor == null
                            )
                        )

                        // A null next cursor here makes the following loadData request the first
                        // page again.
                        this@SolveViaListViewModel.nextCursor = data.cursor?.next
                    }
                    is ApiResult.Loading -> statusHolder.networkStatus.set(NetworkStatus.SUCCESS)
                    is ApiResult.Failure -> {
                        // The error is reported paired with a flag that is true when the failed
                        // request used a null cursor.
                        statusHolder.networkStatus.set(NetworkStatus.FAILURE)
                        viewState.errorReporter.report(
                            value = it.error to (nextCursor == null)
                        )
                    }
                }
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        artistFollow.dispose()
    }
}
