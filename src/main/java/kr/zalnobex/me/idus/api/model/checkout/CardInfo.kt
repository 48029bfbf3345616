/*
 * Holds one saved payment card's JSON fields, all nullable, and replaces the data class's
 * generated hashCode and toString with versions that visit the fields in JSON key order: id,
 * card_no, card_name, is_use, is_selected.
 */
package kr.zalnobex.me.idus.api.model.checkout

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class CardInfo(
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "is_use") val isUse: Int?,
    @Json(name = "id") val id: String?,
    @Json(name = "card_no") val cardNumber: String?,
    @Json(name = "card_name") val cardName: String?
) {
    // Hashed and printed in JSON field order, not constructor order.
    override fun hashCode(): Int {
        // Null fields contribute 0, so a card with every field null hashes to 0.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (cardNumber?.hashCode() ?: 0)
        result = result * 31 + (cardName?.hashCode() ?: 0)
        result = result * 31 + (isUse?.hashCode() ?: 0)
        result = result * 31 + (isSelected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CardInfo(id=$id, cardNumber=$cardNumber, cardName=$cardName, isUse=$isUse, isSelected=$isSelected)"
}
