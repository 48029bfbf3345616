package detailmapper

import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoProduct_IDusData
import productdetail.mapping.toInfoProduct

/**
 * Maps a product detail's info to the product data the purchase option sheet is opened with: the legacy product record
 * with its option slots (PurchaseOptionViewModel.loadProduct reads its price, sale state and option1 to option10).
 */
object InfoProductMapper {
    @JvmStatic
    fun toIdusData(response: ProductInfoResponse): InfoProduct_IDusData = toInfoProduct(response)
}
