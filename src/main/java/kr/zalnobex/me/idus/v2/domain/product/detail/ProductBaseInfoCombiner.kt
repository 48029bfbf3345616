/*
 * Merges the legacy product info response and the delivery preparation data into one
 * ProductBaseInfo. It serves as the zip function in GetProductBaseInfoUseCase.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.v2.presentation.product.detail.data.DeliveryPrepare
import detailmodel.ProductBaseInfo

object ProductBaseInfoCombiner : (LegacySingleModel<ProductInfoResponse>, DeliveryPrepare) -> ProductBaseInfo {

    override fun invoke(productInfoResponse: LegacySingleModel<ProductInfoResponse>, deliveryPrepare: DeliveryPrepare): ProductBaseInfo {
        // Only the inner item is taken from the legacy wrapper, while deliveryPrepare is passed
        // through as received.
        return ProductBaseInfo(
                productInfoResponse.item,
                deliveryPrepare
        )
    }
}
