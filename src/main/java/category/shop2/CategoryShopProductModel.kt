package category.shop2

import engraving.EngravingStyle
import kr.zalnobex.me.idus.api.model.main.Product

/**
 * A showroom product of the category shop as the product model the showroom carousel cells show (DispatchLambda2 kind 3).
 * A missing uuid, name or image URL becomes an empty string, as [CategoryShopProductMapper.toProductSummary] maps them; the
 * showroom product carries no label.
 */
fun CategoryShopProductMapper.toProductModel(product: Product): EngravingStyle =
    EngravingStyle(product.uuid ?: "", product.name ?: "", product.imageUrl ?: "", null)
