package app.wiring2

import api2.FavoriteApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.favorite.SimilarProductsResponse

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
    ) {
        disposables.add(
            api.fetchSimilarProducts(productUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
        )
    }
}
