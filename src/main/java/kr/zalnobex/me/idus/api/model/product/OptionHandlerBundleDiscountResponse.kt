/*
 * Bundle-discount state shown in the option handler. It holds the raw fields and a status enum
 * derived from statusStr.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class OptionHandlerBundleDiscountResponse(
    @Json(name = "bundle_benefit_id") val bundleId: Long?,
    @Json(name = "has_products") val hasProducts: Boolean?,
    @Json(name = "status") val statusStr: String?,
    @Json(name = "badge") val badge: Badge?,
    @Json(name = "message") val message: List<DecoratedString>?,
    @Json(name = "more_price") val morePrice: Int?,
    @Json(name = "more_quantity") val moreQuantity: Int?
) {
    // Unknown status strings map to null
    val bundleDiscountStatus: BundleDiscountStatus? =
        if (statusStr != null) {
            // valueOf needs the exact constant name, so even a difference in letter case makes it
            // throw.
            try {
                BundleDiscountStatus.valueOf(statusStr)
            } catch (e: Exception) {
                // Because this is an initializer, the derivation runs once, when the object is
                // built.
                null
            }
        } else {
            null
        }
}
