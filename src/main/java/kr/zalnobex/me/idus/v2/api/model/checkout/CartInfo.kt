/*
 * Holds one nullable card record from checkout JSON, with a hashCode that covers the same four
 * fields the generated equals compares.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "card_no") val cartNumber: String?,
    @Json(name = "is_use") val isUse: Int?,
    @Json(name = "card_name") val cardName: String?
) {
    // Fields are printed and hashed in JSON order: id, card_no, card_name, is_use
    override fun toString(): String =
        "CartInfo(id=$id, cartNumber=$cartNumber, cardName=$cardName, isUse=$isUse)"

    /**
     * Folds the fields as result * 31 + hash, with null counting as 0; if only id is set, the
     * result is id.hashCode() * 29791, which is 31 cubed.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (cartNumber?.hashCode() ?: 0)
        result = result * 31 + (cardName?.hashCode() ?: 0)
        result = result * 31 + (isUse?.hashCode() ?: 0)
        return result
    }
}
