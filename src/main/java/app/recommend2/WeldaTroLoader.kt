/*
 * Requests ad recommendations for a UI section and its content, and reports Success, Empty or
 * Failure to the callback. The disposable is added to the composite and also returned.
 */
package app.recommend2

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

class WeldaTroLoader(private val apis: ProductApi) {

    /**
     * content is passed to getAdRecommends before uiSectionCode, the reverse of this method's
     * parameter order.
     */
    fun load(
        uiSectionCode: String,
        content: String,
        compositeDisposable: CompositeDisposable,
        callback: (Result2<WeldaTroResponse>) -> Unit
    ): Disposable {
        // Results are delivered on the main thread, and the request runs on Schedulers.io().
        val scheduled = SingleObserveOn(apis.getAdRecommends(content, uiSectionCode), AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        // A response with a null item gives Empty.
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(scheduled) { callback(Result2.Failure(it)) }
            .subscribe { response -> callback(response.item?.let { Result2.Success(it) } ?: Result2.Empty()) }
        compositeDisposable.add(disposable)
        return disposable
    }
}
