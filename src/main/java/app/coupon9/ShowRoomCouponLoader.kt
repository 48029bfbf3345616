/*
 * Turns a showroom header into a combined exhibition result by fetching the showroom's package
 * coupons and theme products and zipping them with that header. It is a function type, so it can
 * be handed to an operator that supplies the EventShowRoomResponse. The category IntRef is shared
 * with the caller and may be reset here before the fetches are built. A failing fetch yields an
 * empty response rather than an error.
 */
package app.coupon9

import app.coupon9.ExhibitionRepository.ExhibitionDataResponse
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.product.ProductListRequest
import kr.zalnobex.me.idus.api.model.product.ProductListResponse

class ShowRoomCouponLoader constructor(
    private val category: Ref.IntRef,
    private val apis: ExhibitionRepository,
    private val categoryId: Int,
    private val body: ProductListRequest
) : (EventShowRoomResponse) -> Single<ExhibitionDataResponse> {
    override fun invoke(response: EventShowRoomResponse): Single<ExhibitionDataResponse> {
        // Fall back to the first category when the selected one is not among the keywords
        if (response.showroomKeywords?.find { it.id == category.element } == null) {
            category.element = 0
        }

        val coupons = SingleResumeNext(
            apis.couponApi.fetchPackageCoupons(CouponDownloadType.SHOWROOM, categoryId),
            Function<Throwable, Single<CouponExhibitionsDownloadableResponse>> {
                // Any coupon error becomes an empty response, so the zip still emits.
                Single.just(CouponExhibitionsDownloadableResponse())
            }
        )
        val products = SingleResumeNext(
            apis.productApi.getShowroomThemeProducts(categoryId, body),
            Function<Throwable, Single<ProductListResponse>> {
                // Any product error likewise becomes an empty list response.
                Single.just(ProductListResponse())
            }
        )

        // The zip waits for both results, then pairs them with the header passed in; subscription
        // happens on the io scheduler.
        return Single.d(
            Single.zip(
                coupons,
                products,
                BiFunction { coupon: CouponExhibitionsDownloadableResponse, productInfo: ProductListResponse ->
                    ExhibitionDataResponse(
                        header = response,
                        coupon = coupon,
                        productInfo = productInfo
                    )
                }
            ).subscribeOn(Schedulers.io())
                .b()
        )
    }
}
