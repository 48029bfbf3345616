package app.gift.point

import androidx.databinding.ObservableField
import api.container.TaggedCallback
import app.event3.BaseEventViewModel
import cydalio.BrireToActionHandler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToStringProvider
import app.usecase.holder.ApisHolderD as BrireToRepository
import app.util.Result2
import usecase.GiftPointUseCase

class BrireToViewModel(
    val sharedViewModel: BrireToSharedViewModel,
    val useCase: GiftPointUseCase,
    val stringProvider: BrireToStringProvider,
    logService: BrireToActionHandler
) : BaseEventViewModel() {

    /**
     * Every subscription made here is added to this container so onCleared can cancel them
     * together.
     */
    val disposables = CompositeDisposable()
    /**
     * This starts as SUCCESS, and load switches it to LOADING before any request.
     */
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)


    init {
        // The log handler is registered in init, so it sees events from the moment this object is
        // built.
        logService.observeLogs(this)
    }

    override fun onCleared() {
        // This cancels in-flight point requests so their callbacks never reach a cleared view
        // model.
        disposables.dispose()
    }


    fun load() {
        // LOADING is set on the calling thread before the request, so the UI shows loading at
        // once.
        networkStatus.set(NetworkStatus.LOADING)
        // This throws if the use case holds a different repository type.
        val repository = useCase.repository as BrireToRepository
        val callback = TaggedCallback(26, this)
        // The request runs on the io scheduler, and its result is delivered on the main thread for
        // UI updates.
        val subscribeOn = repository.apis.fetchBrireToSummary().subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        val mapped: Single<*> = io.reactivex.internal.operators.single.SingleDoOnError(
            observeOn,
            { error: Throwable -> callback(Result2.Failure<Any>(error)) }
        )
        // Both the result mapping and the consumer route to the same callback object.
        val disposable = mapped.subscribe { value -> callback(Result2.Success(value)) }
        disposables.add(disposable)
    }

    interface BrireToViewModelFactory {
        fun create(sharedViewModel: BrireToSharedViewModel, logService: BrireToActionHandler): BrireToViewModel
    }
}
