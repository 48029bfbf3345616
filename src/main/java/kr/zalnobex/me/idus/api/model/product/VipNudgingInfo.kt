/*
 * Holds button_text, description and scheme in a plain class with hand-written equality over all
 * three fields.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

// Constructor takes buttonText first, while equality, hashing and toString follow description, buttonText, scheme.
@JsonClass(generateAdapter = true)
class VipNudgingInfo(
    @field:Json(name = "button_text") val buttonText: String?,
    @field:Json(name = "description") val description: List<DecoratedString>?,
    @field:Json(name = "scheme") val scheme: String?,
) {
    /**
     * Two instances are equal only when all three fields are equal, the same fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipNudgingInfo) return false
        if (description != other.description) return false
        if (buttonText != other.buttonText) return false
        if (scheme != other.scheme) return false
        return true
    }

    /**
     * Folds the fields as (description * 31 + buttonText) * 31 + scheme, with null counting as 0;
     * with only buttonText "a" (hash 97) set, this gives 97 * 31 = 3007.
     */
    override fun hashCode(): Int {
        var result = (description?.hashCode() ?: 0) * 31
        result = (result + (buttonText?.hashCode() ?: 0)) * 31
        return result + (scheme?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "VipNudgingInfo(description=$description, buttonText=$buttonText, scheme=$scheme)"
}
