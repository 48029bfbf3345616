/*
 * Holds one coupon entry parsed from JSON: coupon id, artist uuid, name, picture and review
 * rating, a scheme and button text, an HTML tag string, and product uuids with product responses.
 * The raw "type" and "status" strings are turned into enums once, at construction. Unreadable
 * values fall back to fixed defaults rather than failing the parse. Because both enums are
 * declared in the body, the generated equals, hashCode, toString and copy ignore them and compare
 * only the raw strings.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class DaltaRa(
    @Json(name = "type") val _type: String?,
    @Json(name = "coupon_id") val couponId: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "user_picture") val artistProfileUrl: String?,
    @Json(name = "artist_review_rating") val lanbeTecRate: Float?,
    @Json(name = "app_scheme") val scheme: String?,
    @Json(name = "button_text") val buttonText: String?,
    @Json(name = "bottom_html_tag") val extraDescription: String?,
    @Json(name = "status") val _status: String?,
    @Json(name = "product_uuids") val productUuids: List<String>?,
    @Json(name = "products") val products: List<ProductsResponse>?
) {
    /**
     * A null type, or a name DaltaRaType lacks, yields ARTIST.
     */
    val couponType: DaltaRaType = _type?.let {
        try {
            DaltaRaType.valueOf(_type)
        } catch (e: Exception) {
            null
        }
    } ?: DaltaRaType.ARTIST

    /**
     * A missing or unknown status counts as SOLD_OUT.
     */
    val couponStatus: DaltaRaStatus = _status?.let {
        try {
            DaltaRaStatus.valueOf(_status)
        } catch (e: Exception) {
            null
        }
    } ?: DaltaRaStatus.SOLD_OUT
}
