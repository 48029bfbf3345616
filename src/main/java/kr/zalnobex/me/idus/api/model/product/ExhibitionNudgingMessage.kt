/*
 * Holds a numeric value between an optional prefix label and an optional postfix label, with
 * hashCode and toString in label-first order while equals stays the data-class one.
 */
package kr.zalnobex.me.idus.api.model.product

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class ExhibitionNudgingMessage(
    @f_2(name = "value")
    val value: Long?,

    @f_2(name = "prefix_label")
    val prefixLabel: String?,

    @f_2(name = "postfix_label")
    val postfixLabel: String?
) {
    // Hashed and printed in JSON field order, not constructor order.
    override fun hashCode(): Int {
        // For example, with both labels null and value 5, the steps give 0, 0 and then 5, because
        // a Long of 5 hashes to 5.
        var result = prefixLabel?.hashCode() ?: 0
        result = result * 31 + (postfixLabel?.hashCode() ?: 0)
        result = result * 31 + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ExhibitionNudgingMessage(prefixLabel=$prefixLabel, postfixLabel=$postfixLabel, value=$value)"
}
