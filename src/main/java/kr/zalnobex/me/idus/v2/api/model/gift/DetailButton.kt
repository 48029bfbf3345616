/*
 * A button's label and enabled state, read from the JSON keys "label" and "type".
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class DetailButton(
    @Json(name = "label")
    val label: String?,
    @Json(name = "type")
    val status: ButtonStatus?
) {
    override fun toString(): String {
        // Prints the status under its JSON key name "type" rather than the property name.
        return "DetailButton(label=$label, type=$status)"
    }
}
