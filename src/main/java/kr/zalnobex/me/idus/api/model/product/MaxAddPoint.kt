/*
 * Holds a label and a description, each a list of DecoratedString, read from the "label" and
 * "desc" keys.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MaxAddPoint(
    @Json(name = "label") val label: List<DecoratedString>?,
    @Json(name = "desc") val desc: List<DecoratedString>?
)
