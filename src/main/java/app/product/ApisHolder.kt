package app.product

import api2.ProductApi
import app.logging2.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.userrecommend.BottomSheetRecommendResponse

/**
 * Holds the product API; invoking it loads the product detail's bottom-sheet recommendation.
 */
class ApisHolder(
    private val apis: ProductApi
) {
    /**
     * Loads the recommendation shown after [actionType] on [baseProductUuid]: the request runs on
     * io, [callback] gets the response's item on the main thread, and the subscription joins
     * [disposables] so that clearing them cancels it. A failed request is only logged.
     */
    operator fun invoke(
        baseProductUuid: String,
        actionType: String,
        disposables: CompositeDisposable,
        callback: (BottomSheetRecommendResponse?) -> Unit
    ) {
        disposables.add(
            apis.getBottomSheetRecommend(baseProductUuid, actionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(it.item) }, { AppLog.logError(it) })
        )
    }
}
