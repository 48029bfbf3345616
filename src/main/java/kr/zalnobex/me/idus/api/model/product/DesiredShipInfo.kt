package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON key names come from the annotations, not from the property names.
 */
@JsonClass(generateAdapter = true)
data class DesiredShipInfo(
    @Json(name = "is_invalid")
    val isInvalid: Boolean?,

    @Json(name = "date")
    val date: String?,

    @Json(name = "date_message")
    val dateMessage: String?,

    @Json(name = "invalid_message")
    val invalidMessage: String?
) {
    // Hashed and printed in JSON field order, not constructor order.
    override fun hashCode(): Int {
        var result = date?.hashCode() ?: 0
        result = result * 31 + (dateMessage?.hashCode() ?: 0)
        result = result * 31 + (isInvalid?.hashCode() ?: 0)
        result = result * 31 + (invalidMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "DesiredShipInfo(date=$date, dateMessage=$dateMessage, isInvalid=$isInvalid, invalidMessage=$invalidMessage)"
}
