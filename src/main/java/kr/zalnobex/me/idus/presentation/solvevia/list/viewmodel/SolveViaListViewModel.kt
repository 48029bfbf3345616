/*
 * Loads the list's pages through FetchArtistListUseCase, keeping the next-page cursor and the
 * loading state for the screen. It also carries follow and unfollow requests. On creation it
 * registers with the log service and subscribes to ArtistFavoriteStatusChanged on the EventBus, so
 * any follow change, including its own, reaches the screen as Follow.Changed. onCleared disposes
 * the page request and the bus subscription.
 */
package kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel

import app.event4.ArtistFavoriteStatusChanged
import sale.bus.EventBus
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import event.AppEvent
import weeklyartistlist.SolveViaListEvent
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.scheme.SchemeRouter
import app.logging2.AppLog
import logging.LogService
import app.recent.factory.ListState
import uievent.UiEvent
import usecase.FetchArtistListUseCase
import app.dispatch.DispatchLambda

class SolveViaListViewModel @AssistedInject constructor(
    private val useCase: FetchArtistListUseCase,
    @Assisted logService: LogService
) : BaseEventViewModel() {
    /**
     * State of network and pagination.
     */
    val stateHolder = ListState(0)
    /**
     * Next cursor
     */
    var cursor: String? = null

    /**
     * Kept apart from disposables because fetchArtists clears disposables before each page;
     * holding the bus subscription there would stop follow updates after the first fetch.
     */
    private val subscription: Disposable

    init {
        logService.register(this)
        subscription = EventBus.observe(ArtistFavoriteStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onEntityUpdated(SolveViaListEvent.Follow.Changed(it.uuid, it.isFollow))
            }, AppLog::logError)
    }

    /**
     * Holds only the page request in flight.
     */
    private val disposables = CompositeDisposable()
    val items = ArrayList<Any>()

    override fun onCleared() {
        disposables.dispose()
        subscription.dispose()
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        // Only Follow.Request is acted on; other events pass without effect.
        when (entity) {
            is SolveViaListEvent.Follow.Request -> {
                if (SchemeRouter.Access.needsLogin) {
                    // A guest makes no server call: the row gets a null follow state, then a login
                    // event follows.
                    onEntityUpdated(SolveViaListEvent.Follow.Changed(entity.artistUuid, null))
                    onEntityAdded(AppEvent.NavigateToLogin)
                } else {
                    val check = entity.isFollow
                    val uuid = entity.artistUuid
                    // The row shows the new state before the server answers. For example,
                    // following artist A sends Changed(A, true) at once, and once the call's
                    // callback posts to the bus, the subscription sends Changed(A, true) again.
                    onEntityUpdated(SolveViaListEvent.Follow.Changed(uuid, isFollow = check))
                    if (check) {
                        useCase.followArtist(uuid) {
                            EventBus.post(ArtistFavoriteStatusChanged(uuid, true))
                        }
                    } else {
                        useCase.unfollowArtist(uuid) {
                            EventBus.post(ArtistFavoriteStatusChanged(uuid, false))
                        }
                    }
                }
            }
        }
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(logService: LogService): SolveViaListViewModel
    }

    fun fetchArtists() {
        // Clearing drops a page request that is still running, so at most one load is live; a
        // repeated load-more call restarts the request with the same cursor.
        disposables.clear()
        // 컨테이너의 상태 업데이트
        stateHolder.status.set(NetworkStatus.LOADING)
        // The list's load handler (DispatchLambda kind 26) appends the answer's article rows to items, sends them as
        // SolveViaEvent.ListLoaded (what the screen shows) and replaces the cursor, null after the last page.
        useCase.fetchWeeklyArtistItems(cursor, DispatchLambda(26, this)).run(disposables::add)
    }
}
