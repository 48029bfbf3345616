package app.wiring2

import api2.FavoriteApi
import app.util.Result2
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.api.model.favorite.SimilarProductsResponse
import sale.discount.deliverTo

/**
 * Wraps FavoriteApi so it can be injected as a distinct type.
 */
class UserApiProvider(val api: FavoriteApi) {

    /**
     * Loads the similar products of [productUuid] for the bottom sheet; [callback] gets
     * Result2.Success or Result2.Failure on the main thread, and the request joins [disposables].
     */
    operator fun invoke(
        productUuid: String,
        disposables: CompositeDisposable,
        callback: (Result2<SimilarProductsResponse>) -> Unit,
    ) = api.fetchSimilarProducts(productUuid).deliverTo(disposables, callback)
}
