/*
 * Loads writable reviews page by page and holds the accumulated rows, the pagination and the bound
 * flags that ReviewActionHandler kind 0 updates. Each loadNextPage call requests page
 * getCurrentPage() + 1 on the io scheduler and delivers the result on the main thread. Its
 * subscription stays in compositeDisposable until onCleared disposes it.
 */
package app.review2

import androidx.camera.core.impl.f0_2
import androidx.databinding.ObservableBoolean
import app.artist.ResultHandler
import app.ui.callbacks.CallbackDispatcher
import com.google.android.gms.internal.ads.wd1_2
import common.viewmodel.BindingHolder
import app.apiholder4.ConsumerAdapter
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Pagination
import lazy.adapter.MyReviewViewModel
import reviewitem.ReviewItemUiModel
import logging.LogService
import app.apis.ApisHolder as WritableReviewRepository
import usecase.WritableReviewUseCase

class WritableReviewViewModel(
    val useCase: WritableReviewUseCase,
    val sharedViewModel: MyReviewViewModel,
    logService: LogService,
) : BaseEventViewModel() {
    /**
     * Set only after a successful page. While it is null, getCurrentPage is 0 and the next request
     * is page 1.
     */
    var pagination: Pagination? = null
    val compositeDisposable = CompositeDisposable()

    // UI 상태를 관리하는 필드 모음
    val observables = wd1_2(7)
    /**
     * Grows with every loaded page and is never cleared here.
     */
    val reviews: ArrayList<ReviewItemUiModel> = ArrayList<ReviewItemUiModel>()
    val summaryFields = BindingHolder(5)

    init {
        logService.register(this)
    }

    // Requests the next page of 20 items; the result is handled by ReviewActionHandler kind 0.
    fun loadNextPage() {
        // The loading flag is raised only for the first load; later pages do not set it.
        if (getCurrentPage() <= 0) (observables.a as ObservableBoolean).set(true)
        val repository = useCase.repository as WritableReviewRepository
        // For example, with pagination.page 2 this requests page 3.
        val page = getCurrentPage() + 1
        val callback = ReviewActionHandler(0, this)
        val disposables = compositeDisposable
        val subscribeOn = repository.apis.getWritableReviews(page, 20).subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        // Any error is first passed to the kind 0 handler as a Failure, then travels on to the
        // subscriber.
        val single = io.reactivex.internal.operators.single.SingleDoOnError(
            observeOn,
            io.reactivex.functions.Consumer<Throwable> { callback(app.util.Result2.Failure<Any>(it)) },
        )
        // The page goes through ResultHandler kind 9 (Success, or Empty for no items); an error comes as a Failure.
        val disposable = single.subscribe(f0_2(8, ResultHandler(9, callback)))
        disposables.add(disposable)
    }

    /**
     * Disposing cancels pending page requests, so no callback updates this view model after it is
     * cleared.
     */
    public override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Reads the page number of the last successful response, or 0 before any has arrived.
     */
    fun getCurrentPage(): Int = pagination?.page ?: 0

    interface Factory {
        fun create(sharedViewModel: MyReviewViewModel, logService: LogService): WritableReviewViewModel
    }
}
