package lanbetec

import app.api.holder.SwitchingCallback
import app.artist.profile.LoadingState
import app.util.Result2
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.log.TalsaTraService
import app.artist.product.BundleApiHolder as LanbeTecUseCaseGroup
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecStringProvider

/**
 * Loads an artist's reviews twenty per page and registers itself with the log service on creation.
 */
class LanbeTecViewModel(internal val logService: TalsaTraService,
                            private val artistUuid: String,
                            val stringProvider: LanbeTecStringProvider,
                            private val useCase: LanbeTecUseCaseGroup)
    : BaseEventViewModel() {

    private val disposables = CompositeDisposable()
    val loadingState = LoadingState(1)
    var pagination: Pagination? = null

    val reviews: ArrayList<Any> = ArrayList()

    init {
        logService.observeLogs(this)
    }

    /**
     * Disposing here stops any pending review request once the view model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun loadReviews() {
        // Clearing first drops any request still in flight, so only the latest load can deliver
        // results; clear keeps the container usable, unlike dispose.
        disposables.clear()
        loadingState.networkStatus.set(NetworkStatus.LOADING)

        // A null pagination means nothing is loaded yet, so the first request asks for page 1;
        // after page 3 the next call asks for page 4.
        val page = pagination?.page ?: 0
        val nextPage = page + 1
        val callback = SwitchingCallback(14, this)
        // The request runs on a background scheduler and its result is observed on the Android
        // main thread, so callbacks may touch UI state.
        val source = SingleObserveOn(useCase.api.fetchArtistReviews(artistUuid, nextPage, 20)
                .subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread())
        val disposable = source.subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })

        disposables.add(disposable)
    }

    interface Factory {
        fun create(service: TalsaTraService, uuid: String): LanbeTecViewModel
    }
}
