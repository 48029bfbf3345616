/*
 * Nudge data: a button label, a scheme string and a description made of DecoratedString parts from
 * the iduscommon package.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class VipNudgingInfo(
    @Json(name = "button_text")
    val buttonText: String?,
    @Json(name = "scheme")
    val scheme: String?,
    @Json(name = "description")
    val description: List<DecoratedString>?
) {
    // Printed and hashed with description first, unlike the constructor order
    override fun toString(): String =
        "VipNudgingInfo(description=$description, buttonText=$buttonText, scheme=$scheme)"

    /**
     * Uses the same three properties as the generated equals, so equal instances hash equally; for
     * example, with only buttonText = "a" the result is (0 * 31 + 97) * 31 + 0 = 3007.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = result * 31 + (buttonText?.hashCode() ?: 0)
        result = result * 31 + (scheme?.hashCode() ?: 0)
        return result
    }
}
