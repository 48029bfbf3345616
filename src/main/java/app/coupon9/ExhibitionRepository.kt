/*
 * Holds a product API and a coupon API, and defines the combined showroom result.
 */
package app.coupon9

import api2.CouponApi
import api2.ProductApi
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.product.ProductListResponse

class ExhibitionRepository(val productApi: ProductApi, val couponApi: CouponApi) {
    /**
     * All three fields are non-null; ShowRoomCouponLoader fills it, using empty responses when a
     * fetch fails.
     */
    data class ExhibitionDataResponse(
        val header: EventShowRoomResponse,
        val coupon: CouponExhibitionsDownloadableResponse,
        val productInfo: ProductListResponse
    )
}
