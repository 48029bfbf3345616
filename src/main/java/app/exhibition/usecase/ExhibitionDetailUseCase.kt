package app.exhibition.usecase

import api2.ProductApi
import app.util.Result2
import app.wiring2.WishlistController
import coupon4.CouponDownloader
import coupon4.CouponIssuer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse

/**
 * What the exhibition (showroom) detail view model works with: the showroom's product pages (as a
 * whole and for a chosen keyword), the wishlist toggle and the showroom / single coupon downloads.
 */
class ExhibitionDetailUseCase(
    val keywordProducts: ShowroomProductsLoader,
    val products: ShowroomProductsLoader,
    val wishlistController: WishlistController,
    val couponDownloader: CouponDownloader,
    val couponIssuer: CouponIssuer,
)

/**
 * Loads one page of a showroom's products; the answer comes on the main thread as Success (the page),
 * Empty (no page in the response) or Failure. Disposing the returned subscription drops the answer.
 */
class ShowroomProductsLoader(private val api: ProductApi) {

    fun load(
        exhibitionId: Int,
        request: ProductListRequest,
        callback: (Result2<ProductListResponse>) -> Unit
    ): Disposable =
        api.getShowroomThemeProducts(exhibitionId, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val page = response.item
                    callback(if (page != null) Result2.Success(page) else Result2.Empty())
                },
                { error -> callback(Result2.Failure(error)) }
            )

    /**
     * The products of the showroom keyword [keywordId] (the request's showroom keyword).
     */
    fun load(
        exhibitionId: Int,
        request: ProductListRequest,
        keywordId: Int,
        callback: (Result2<ProductListResponse>) -> Unit
    ): Disposable = load(exhibitionId, request.copy(showroomKeywordId = keywordId), callback)
}
