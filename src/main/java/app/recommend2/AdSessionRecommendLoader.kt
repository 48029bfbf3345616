/*
 * Requests session-based ad recommendations and reports Failure, Success or Empty on the main
 * thread. The subscription joins the given CompositeDisposable and is not returned, so only that
 * composite can cancel it.
 */
package app.recommend2

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.recommend.ad.session.AdSessionRecommendRequest

class AdSessionRecommendLoader(private val apis: ProductApi) {

    fun fetch(body: AdSessionRecommendRequest, compositeDisposable: CompositeDisposable, callback: (Result2<*>) -> Unit) {
        // subscribeOn is applied to the source inside SingleObserveOn; the request still runs on
        // io.
        val scheduled = SingleObserveOn(
            apis.getAdSessionRecommends(body).subscribeOn(Schedulers.io()),
            AndroidSchedulers.mainThread()
        )
        // Errors reach the callback as Failure.
        val b2 = io.reactivex.internal.operators.single.SingleDoOnError(scheduled) { callback(Result2.Failure<Nothing>(it)) }
            // The answer is an Item wrapper (as WeldaTroLoader's): the list reads its WeldaTroResponse, a missing one is empty.
            .subscribe { callback(it.item?.let { item -> Result2.Success(item) } ?: Result2.Empty<Nothing>()) }
        compositeDisposable.add(b2)
    }
}
