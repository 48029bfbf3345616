package detailmapper

import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import productinfo.ProductItemData

/** Maps a product detail's info to the product data the purchase option sheet is opened with. */
object InfoProductMapper {
    @JvmStatic
    fun toIdusData(response: ProductInfoResponse): ProductItemData = ProductItemData(
        productUuid = response.uuid.orEmpty(),
        productName = response.productName.orEmpty(),
        productBrand = response.artistName.orEmpty(),
        productImageUrl = response.productAllImages?.productMainImage?.thumbImage?.picPath,
        isIdusFree = response.salesPolicy?.deliveryFree == "yes",
    )
}
