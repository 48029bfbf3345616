/*
 * Holds one coupon entry from JSON. It keeps the raw type and status strings and exposes each one
 * as an enum with a fallback.
 */
package kr.zalnobex.me.idus.api.model.coupon

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.Json
import json.JsonClass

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
     * valueOf throws on a name that matches no constant, and the catch turns that into null. A
     * null or unrecognised type therefore falls back to ARTIST. This is computed once, when the
     * object is built.
     */
    val couponType: DaltaRaType =
        _type?.let { try {
            DaltaRaType.valueOf(it)
        } catch (e: Exception) {
            null
        } } ?: DaltaRaType.ARTIST


    /**
     * Status is mapped the same way, with SOLD_OUT as the fallback: for example, a null status
     * yields SOLD_OUT.
     */
    val couponStatus: DaltaRaStatus =
        _status?.let { try {
            DaltaRaStatus.valueOf(it)
        } catch (e: Exception) {
            null
        } } ?: DaltaRaStatus.SOLD_OUT
}
