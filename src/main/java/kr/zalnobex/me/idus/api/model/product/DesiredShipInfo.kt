/*
 * Holds a validity flag, a date and two message strings, and overrides hashCode and toString while
 * equals stays the data-class one.
 */
package kr.zalnobex.me.idus.api.model.product

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class DesiredShipInfo(
    @f_2(name = "is_invalid")
    val isInvalid: Boolean?,

    @f_2(name = "date")
    val date: String?,

    @f_2(name = "date_message")
    val dateMessage: String?,

    @f_2(name = "invalid_message")
    val invalidMessage: String?
) {
    // Hashed and printed in JSON field order, not constructor order.
    override fun hashCode(): Int {
        // Null fields count as 0; for example, with only isInvalid set to true the steps give 0,
        // 0, 1231 and then 1231 * 31 = 38161.
        var result = date?.hashCode() ?: 0
        result = result * 31 + (dateMessage?.hashCode() ?: 0)
        result = result * 31 + (isInvalid?.hashCode() ?: 0)
        result = result * 31 + (invalidMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "DesiredShipInfo(date=$date, dateMessage=$dateMessage, isInvalid=$isInvalid, invalidMessage=$invalidMessage)"
}
