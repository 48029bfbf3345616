/*
 * Describes one recommended bundle discount: its id, title, header, image, item count, badge,
 * message pieces and the products it contains.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * The JSON key bundle_benefit_id is read into the property bundleDiscountId.
 */
@JsonClass(generateAdapter = true)
data class BundleDiscountRecommend(
    @Json(name = "bundle_benefit_id") val bundleDiscountId: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "header") val header: BundleDiscountHeader?,
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "item_count") val itemCount: Int?,
    @Json(name = "badge") val badge: Badge?,
    @Json(name = "message") val message: List<DecoratedString>?,
    @Json(name = "products") val products: List<ProductsResponse>?
)
