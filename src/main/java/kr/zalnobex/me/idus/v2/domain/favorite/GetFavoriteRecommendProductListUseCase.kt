package kr.zalnobex.me.idus.v2.domain.favorite

import api2.ProductApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.api.model.favorite.FavoriteRecommendProductsResponse
import result.ApiResult

/**
 * Loads one page of the products recommended on the favorite list. Runs on the I/O scheduler and
 * calls back on the main thread; the request is added to [disposables] so clearing them cancels it.
 */
class GetFavoriteRecommendProductListUseCase @Inject constructor(private val api: ProductApi) {

    fun load(
        page: Int,
        disposables: CompositeDisposable,
        callback: (ApiResult<FavoriteRecommendProductsResponse>) -> Unit
    ) {
        disposables.add(
            api.getFavoriteRecommendProducts(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    GetFavoriteRecommendProductListUseCaseOnSuccess(callback)::invoke,
                    GetFavoriteRecommendProductListUseCaseOnError(callback)::invoke
                )
        )
    }
}
