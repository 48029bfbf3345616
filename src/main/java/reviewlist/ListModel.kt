/*
 * Loads the user's written reviews page by page. requestData fetches a page on an IO thread, then
 * on the main thread appends the mapped rows to items and announces them with an ItemsLoaded
 * event. pageToken carries the cursor from one call to the next. The observable fields of
 * loadingState show status and progress to the view. The constructor registers the model with the
 * given ReviewWroteTracker through observeLogs, and release disposes any request still running.
 */
package reviewlist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.apis.ApisHolderAlt
import app.event3.BaseEventViewModel
import app.util.holder.ObjectHolder
import app.util3.setTrue
import com.google.android.gms.internal.ads.a8_2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import brireto.ContextStringProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import review2.ReviewWroteTracker
import writtenreviewevent.WrittenReviewEvent

class ListModel @AssistedInject constructor(
    private val useCase: ObjectHolder,
    val stringProvider: ContextStringProvider,
    @Assisted logService: ReviewWroteTracker
) : BaseEventViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(logService: ReviewWroteTracker): ListModel
    }

    /**
     * Null means the first page. After each success it holds the response cursor's next value, so
     * it becomes null again when no cursor is returned.
     */
    var pageToken: String? = null

    private val compositeDisposable = CompositeDisposable()

    val loadingState = a8_2()

    /**
     * Pages are only appended here, so repeated calls add up their rows in this list.
     */
    val items: MutableList<Any> = mutableListOf()

    init {
        logService.observeLogs(this)
    }

    override fun release() {
        compositeDisposable.dispose()
    }

    fun requestData() {
        (loadingState.a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        // Only a first-page request, with no token, raises flag b. A null token is sent to the API
        // as an empty string.
        if (pageToken == null) {
            (loadingState.b as ObservableBoolean).setTrue()
        }
        (useCase.value as ApisHolderAlt).apis.getMyReviews(pageToken.orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { single ->
                SingleDoOnSuccess(single, Consumer { (reviews, cursor) ->
                    this.pageToken = cursor?.next
                    (loadingState.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    // A null review list adds nothing. Flag e is true only when the whole list is
                    // still empty after appending.
                    items.addAll(reviews.orEmpty().map { review -> review.actualize(stringProvider, this) })
                    (loadingState.e as ObservableBoolean).set(items.isEmpty())
                    onEntityAdded(WrittenReviewEvent.ItemsLoaded(items))
                })
            }
            .subscribe { _, error ->
                // The answer (a page or an error) ends the first-page, next-page and refresh loading.
                (loadingState.b as ObservableBoolean).set(false)
                (loadingState.c as ObservableBoolean).set(false)
                (loadingState.d as ObservableBoolean).set(false)
                // A failure keeps both pageToken and items unchanged and only switches the status
                // to FAILURE.
                if (error != null) {
                    (loadingState.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                }
            }
            .let { compositeDisposable.add(it) }
    }
}
