package kr.zalnobex.me.idus.api.model.anniversary

import moshi.Json
import moshi.JsonClass

/**
 * All fields are nullable, so a button object may omit any key.
 */
@JsonClass(generateAdapter = true)
data class EventButton(
    @Json(name = "disabled") val disabled: Boolean?,
    @Json(name = "title") val title: String?,
    @Json(name = "scheme") val scheme: String?
) {
    // hashCode and toString use the order title, scheme, disabled rather than the constructor order.
    override fun hashCode(): Int {
        // Each null field adds 0; for all-null fields the result is 0.
        var result = title?.hashCode() ?: 0
        result = result * 31 + (scheme?.hashCode() ?: 0)
        result = result * 31 + (disabled?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "EventButton(title=$title, scheme=$scheme, disabled=$disabled)"
}
