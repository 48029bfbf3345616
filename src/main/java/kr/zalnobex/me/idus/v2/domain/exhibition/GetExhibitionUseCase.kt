/*
 * Loads a showroom header, then fetches that showroom's downloadable coupons and product list
 * together, and hands all three to the callback as one ExhibitionDataResponse on the Android main
 * thread. If the coupon or product request fails, it is replaced with an empty result, so the
 * screen still gets the header. If the header request fails, the callback receives
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.exhibition

import api.CouponApi
import api.ProductApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.v2.api.model.ProductListRequest
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.v2.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.v2.api.model.product.ProductListResponse
import result.ApiResult

class GetExhibitionUseCase(
    private val productApi: ProductApi,
    private val couponApi: CouponApi,
) {

    /**
     * Returns the subscription's Disposable, which the caller disposes to stop the callback. The
     * inner zip is blocked on inside flatMap, which already runs on an io thread, so both
     * secondary requests finish before the single combined value is emitted.
     */
    fun execute(
        request: ProductListRequest,
        keywordId: Int,
        showroomId: Int,
        callback: (ApiResult<ExhibitionDataResponse>) -> Unit
    ): Disposable {
        var keywordId = keywordId
        return productApi.getShowRoom(showroomId.toString())
            .flatMap { header ->
                if (header.showroomKeywords?.find { it.id == keywordId } == null) {
                    keywordId = 0
                }
                // Coupons and products fall back to empty results on error; both are awaited here
                Single.just(
                    Single.zip(
                        couponApi.getDownloadableCoupons(CouponDownloadType.SHOWROOM, showroomId).onErrorResumeNext {
                            // A failed coupon call becomes a response of false with no coupons
                            // instead of failing the whole exhibition.
                            Single.just(CouponExhibitionsDownloadableResponse(false, emptyList()))
                        },
                        productApi.getShowRoomProducts(showroomId, request).onErrorResumeNext {
                            Single.just(Item(ProductListResponse(null, null, null)))
                        }
                    ) { coupon, product ->
                        ExhibitionDataResponse(header = header, coupon = coupon, productInfo = product.item)
                    }.subscribeOn(Schedulers.io()).blockingGet()
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe { callback(ApiResult.Success(it)) }
    }

    /**
     * Holds the combined result. productInfo is taken out of the Item envelope returned by the
     * products request.
     */
    data class ExhibitionDataResponse(
        val header: EventShowRoomResponse,
        val coupon: CouponExhibitionsDownloadableResponse,
        val productInfo: ProductListResponse
    )
}
