/*
 * Loads the gift point summary and copies it into the shared view model that the point screens
 * bind to. load marks the status LOADING, fetches on the io scheduler, observes on the main thread
 * and hands each outcome to onSummaryResult, wrapped as a Result2 success or failure.
 * onSummaryResult restores SUCCESS, then either fills the shared fields or posts the error, and
 * clears the pending click action. The subscription stays in disposables until onCleared.
 */
package app.gift.point

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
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
import kr.zalnobex.me.idus.api.model.gift.point.BrireToInfo
import kr.zalnobex.me.idus.api.model.base.Item
import app.util3.toBooleanOrFalse
import app.util3.setTrue
import usecase.GiftPointUseCase

class BrireToViewModel(
    val sharedViewModel: BrireToSharedViewModel,
    val useCase: GiftPointUseCase,
    val stringProvider: BrireToStringProvider,
    logService: BrireToActionHandler
) : BaseEventViewModel() {

    /**
     * Holds the load subscription; disposing it in onCleared keeps a late reply from touching the
     * fields of a cleared view model.
     */
    val disposables = CompositeDisposable()
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    /** The amount the point amount sheet shows: the remaining points of the last summary (shared count). */
    @JvmField val pointAmount: ObservableInt = sharedViewModel.count


    init {
        logService.observeLogs(this)
    }

    override fun onCleared() {
        disposables.dispose()
    }


    fun load() {
        networkStatus.set(NetworkStatus.LOADING)
        // The cast expects the ApisHolderD repository; if the use case holds any other repository
        // type, this throws ClassCastException.
        val repository = useCase.repository as BrireToRepository
        val callback: (Any?) -> Any? = ::onSummaryResult
        val subscribeOn = repository.apis.fetchBrireToSummary().subscribeOn(Schedulers.io())
        val observeOn = SingleObserveOn(subscribeOn, AndroidSchedulers.mainThread())
        // This operator passes errors to the callback as Result2.Failure, while the subscribe
        // below wraps successes as Result2.Success.
        val mapped: Single<*> = io.reactivex.internal.operators.single.SingleDoOnError(
            observeOn,
            { error: Throwable -> callback(Result2.Failure<Any>(error)) }
        )
        val disposable = mapped.subscribe { value -> callback(Result2.Success(value)) }
        disposables.add(disposable)
    }

    /**
     * The points summary result, which load above passes; every outcome returns Unit.
     */
    private fun onSummaryResult(p1: Any?): Any? {
        run {
            val h = this
            val r = p1 as Result2<*>
            val m = h.networkStatus
            val g = h.sharedViewModel
            m.set(NetworkStatus.SUCCESS)
            if (r is Result2.Success) {
                // Success expects an Item wrapping BrireToInfo; any other payload throws
                // ClassCastException.
                val value = (r.value as Item<*>).item as BrireToInfo
                g.loading.set(value.isAuthentication.toBooleanOrFalse())
                // Missing numbers fall back to 0 and missing texts to empty strings, so a null
                // remainPoint shows 0 points.
                g.count.set(value.remainPoint ?: 0)
                g.total.set(value.totalBralaZo ?: 0)
                g.subtitle.set(value.eventInfo?.brireToDescriptionTitle ?: "")
                g.query = value.eventInfo?.sendDialogMessage ?: ""
                g.label.set(value.eventInfo?.paybackPercentage ?: "")
                g.hint.set(value.eventInfo?.sendPointInfoDescription ?: "")
                g.caption.set(value.bannerInfo?.imageUrl ?: "")
                g.keyword = value.bannerInfo?.scheme ?: ""
                g.visible.setTrue()
                // loading carries the authentication flag, so a pending click runs only when the
                // response says the user is authenticated.
                if (g.loading.get()) {
                    g.onClick()
                }
            } else if (r !is Result2.Empty) {
                if (r !is Result2.Failure) {
                    throw NoWhenBranchMatchedException()
                }
                h.postError(r.error, true)
            }
            // This runs after the success path may have called the previous onClick, so
            // the old handler fires once for an authenticated response before being
            // replaced.
            // The pending action is reset to a no-op:
            g.onClick = {}
        }
        return Unit
    }

    interface BrireToViewModelFactory {
        fun create(sharedViewModel: BrireToSharedViewModel, logService: BrireToActionHandler): BrireToViewModel
    }
}
