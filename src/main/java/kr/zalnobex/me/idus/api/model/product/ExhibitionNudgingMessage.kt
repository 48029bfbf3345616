package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * value is nullable, so an absent number stays null rather than becoming 0.
 */
@JsonClass(generateAdapter = true)
data class ExhibitionNudgingMessage(
    @Json(name = "value")
    val value: Long?,

    @Json(name = "prefix_label")
    val prefixLabel: String?,

    @Json(name = "postfix_label")
    val postfixLabel: String?
) {
    // Hashed and printed in JSON field order, not constructor order.
    override fun hashCode(): Int {
        var result = prefixLabel?.hashCode() ?: 0
        result = result * 31 + (postfixLabel?.hashCode() ?: 0)
        result = result * 31 + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ExhibitionNudgingMessage(prefixLabel=$prefixLabel, postfixLabel=$postfixLabel, value=$value)"
}
