package app.product

import api2.ProductApi
import api2.ReviewApi
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.OptionHandlerRequest
import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.api.model.product.OptionHandlerCalculator
import legacy.LegacyApi

/**
 * Holds the product, legacy and review APIs.
 */
class ProductRepository(
    private val productApis: ProductApi,
    private val legacyApis: LegacyApi,
    private val reviewApis: ReviewApi
) {
    /** The delivery fee calculation of the chosen options; a response without one gives an empty list. */
    fun getOptionHandlerDeliveryFee(request: OptionHandlerRequest): Single<List<OptionHandlerCalculator>> =
        productApis.calculateOptionDeliveryFee(request).map { it.item?.calculator.orEmpty() }

    /** The membership nudging shown for the chosen options. */
    fun getMembershipNudging(request: OptionHandlerRequest): Single<Item<MembershipNudgingResponse>> =
        productApis.getMembershipNudging(request)
}
