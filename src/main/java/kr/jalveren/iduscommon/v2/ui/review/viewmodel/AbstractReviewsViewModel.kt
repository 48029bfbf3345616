/*
 * Base view model for review lists: subclasses supply the sources, and load or refresh pull a list
 * of ReviewUiModel onto the main thread, write status and error into LiveData and submit the
 * result to a list adapter that can carry headers. The adapter diffs rows with ReviewDiffCallback
 * and forwards taps to onReviewSelected. Every ReviewChangedEvent on the event bus triggers
 * refresh, and that subscription lives until onCleared, so overrides must call super.
 */
package kr.jalveren.iduscommon.v2.ui.review.viewmodel

import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleFlatMap
import kr.jalveren.iduscommon.v2.ui.common.adapters.ListAdapterWithHeader
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import sale.bus.EventBus as RxBus
import review.ReviewChangedEvent
import pt.ReviewUiModel
import xt.ItemClickListener

@Suppress("UNCHECKED_CAST")
abstract class AbstractReviewsViewModel : ViewModel() {
    val status = MutableLiveData<NetworkStatus>()
    val error = MutableLiveData<Pair<Throwable, Boolean>>()
    val message = MutableLiveData<String>()
    val hasMore = MutableLiveData<Boolean>()
    val title = MutableLiveData<String>()

    val adapter: ListAdapterWithHeader<ReviewUiModel> =
        ListAdapterWithHeader(
            headerSet = ListAdapterWithHeader.HeaderSet(items = ArrayList()),
            itemSet = ListAdapterWithHeader.ItemSet(
                R.layout.item_summary_review,
                147,
                93,
                object : ItemClickListener {
                    // Only a ReviewUiModel with a non-null id gets through, and its id is passed
                    // as the reviewIndex argument; any other click data is ignored.
                    override fun onItemClick(data: Any) {
                        (data as? ReviewUiModel)?.id?.let(::onReviewSelected)
                    }
                }
            ),
            diffCallback = ReviewDiffCallback()
        )

    /**
     * Each call appends another header entry that binds this view model to the header layout, and
     * nothing happens when headerSet or its items are null.
     */
    fun addHeader() {
        adapter.headerSet?.let {
            it.items
                ?.add(
                    Triple(
                        first = R.layout.header_review_list,
                        second = 189,
                        third = this
                    )
                )
        }
    }

    /**
     * Subscribed as soon as the view model is built; onErrorComplete keeps one failed refresh from
     * ending the stream, so later events still refresh.
     */
    protected val reviewChangedDisposable: Disposable =
        RxBus.listen(ReviewChangedEvent::class.java)
            .flatMapCompletable { refresh().onErrorComplete() }
            .subscribe { /* No operation */ }

    /**
     * Same state handling as refresh, but it reads from getSource instead of fetchReviews and
     * never rebinds the header.
     */
    fun load() =
        Completable.fromSingle(
            getSource()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    status.value = NetworkStatus.LOADING
                }
                .doOnSuccess {
                    status.value = NetworkStatus.SUCCESS
                    adapter.submitList(it)
                }
                .doOnError {
                    status.value = NetworkStatus.FAILURE
                    // The flag is true only when adapter.itemCount is zero or less, for example a
                    // failure with nothing on screen yet.
                    error.value = it to (adapter.itemCount <= 0)
                }
        )

    fun refresh() =
        Completable.fromSingle(
            fetchReviews()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    status.value = NetworkStatus.LOADING
                }
                .doOnSuccess {
                    status.value = NetworkStatus.SUCCESS

                    // Rebinds position 0 so the header shows the new state, but only when at least
                    // one header entry exists.
                    adapter.headerSet?.items
                        ?.let { if (it.isNotEmpty()) adapter.notifyItemChanged(0) }

                    adapter.submitList(it)
                }
                .doOnError {
                    status.value = NetworkStatus.FAILURE
                    error.value = it to (adapter.itemCount <= 0)
                }
        )

    abstract fun fetchReviews(): Single<List<ReviewUiModel>>

    abstract fun onReviewSelected(reviewIndex: Int)

    abstract fun onRetry()

    @CallSuper
    override fun onCleared() {
        if (!reviewChangedDisposable.isDisposed) {
            reviewChangedDisposable.dispose()
        }
    }

    abstract fun getSource(): SingleFlatMap<*, List<ReviewUiModel>>
}
