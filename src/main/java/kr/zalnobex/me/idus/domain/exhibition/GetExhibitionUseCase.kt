/*
 * Loads exhibition data in two stages. First it fetches the showroom for a brand and keyword.
 * Then, inside flatMap, it fetches the brand's showroom coupons and product list and zips them
 * into one ExhibitionDataResponse. The whole chain runs on the io scheduler. The result reaches
 * resultCallback on the Android main thread as Resource.Success, or as Resource.Error if the
 * showroom request or the combining step fails.
 */
package kr.zalnobex.me.idus.domain.exhibition

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import api2.CouponApi
import xd.HomeApi

class GetExhibitionUseCase(
        private val productApi: HomeApi,
        private val couponApi: CouponApi
) {

    /**
     * keywordId is sent as the showroom's eventId. Returns the subscription's Disposable, which
     * the caller must keep and dispose to cancel the load.
     */
    fun getExhibition(request: ProductListRequest,
                      keywordId: Int,
                      brandId: Int,
                      resultCallback: (resource.Resource<ExhibitionDataResponse>)
                      -> Unit) =
        productApi.getEventShowRoom(brandId = brandId.toString(), eventId = keywordId.toString())
            .flatMap { eventShowRoomResponse ->
                val mSelectedKeyword = eventShowRoomResponse.showroomKeywords?.firstOrNull {
                    keywordId == it.id
                }
                val selectedKeywordId = if (mSelectedKeyword == null) 0 else keywordId
                // If the coupon request fails, it is replaced by a response with false and an
                // empty list, so missing coupons do not fail the whole load.
                val coupons = couponApi.fetchPackageCoupons(
                        CouponDownloadType.SHOWROOM,
                        brandId
                ).onErrorResumeNext {
                    Single.just(CouponExhibitionsDownloadableResponse(false, emptyList()))
                }

                // If the product request fails, it becomes an Item wrapping a ProductListResponse
                // whose fields are all null. That Item is non-null, so productInfoResponse.item!!
                // does not throw for this fallback.
                val products = productApi.getProducts(brandId, request).onErrorResumeNext {
                    Single.just(Item(ProductListResponse(null, null, null, null, null, null, null)))
                }

                // Waits for both requests here and emits the combined result as a single value.
                Single.just(
                        Single.zip(
                                coupons,
                                products,
                                BiFunction { downloadableCouponsResponse, productInfoResponse
                                    -> ExhibitionDataResponse(eventShowRoomResponse,
                                        downloadableCouponsResponse,
                                        productInfoResponse.item!!)
                                }
                        ).subscribeOn(Schedulers.io()).blockingGet()
                )

            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { resultCallback(resource.Resource.Error(it)) }
                .subscribe {
                    // it is the zipped ExhibitionDataResponse, passed on unchanged.
                    resultCallback(resource.Resource.Success(it))
        }

    /**
     * header holds the showroom response, coupon holds the coupon response or its fallback, and
     * productInfo holds the unwrapped product list.
     */
    data class ExhibitionDataResponse(
            val header: EventShowRoomResponse,
            val coupon: CouponExhibitionsDownloadableResponse,
            val productInfo: ProductListResponse
    )
}
