/*
 * One review-list filter option; every property is nullable, so a missing JSON key leaves it null.
 */
package kr.zalnobex.me.idus.api.model.review.list

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewListFilter(
    @Json(name = "value") val value: String?,
    @Json(name = "text") val label: String?,
    @Json(name = "item_count") val count: Int?,
    @Json(name = "selected") val selected: Boolean?
)
