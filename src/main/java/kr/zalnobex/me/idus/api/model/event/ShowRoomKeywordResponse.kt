/*
 * Holds one showroom keyword entry read from JSON; every property is nullable, so a missing or
 * null key leaves that property null.
 */
package kr.zalnobex.me.idus.api.model.event

import json.Json
import json.JsonClass

/**
 * The JSON key is_selected maps to the Kotlin property isSelected.
 */
@JsonClass(generateAdapter = true)
data class ShowRoomKeywordResponse(@Json(name = "id")
                                   val id: Int?,
                                   @Json(name = "keyword")
                                   val keyword: String?,
                                   @Json(name = "title")
                                   val title: String?,
                                   @Json(name = "is_selected")
                                   val isSelected: Boolean?)
