package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable; the adapter passes through whatever the server sends, including absent
 * keys as null.
 */
@JsonClass(generateAdapter = true)
data class BundleInfo(
    @Json(name = "bundle_benefit_id") val bundleId: Long?,
    @Json(name = "is_applicable") val isApplied: Boolean?,
    @Json(name = "badges") val badges: List<Badge>?,
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "is_first") val isFirstProduct: Boolean?,
    @Json(name = "is_last") val isLastProduct: Boolean?,
    @Json(name = "more_quantity") val needMoreQuantity: Long?,
    @Json(name = "more_price") val needMorePrice: Long?,
    @Json(name = "show_bundle_list") val isShowBundleList: Boolean?,
    @Json(name = "bundle_list_title") val bundleListTitle: List<DecoratedString>?,
    @Json(name = "product_id_list") val bundleProductIds: List<Long>?
)
