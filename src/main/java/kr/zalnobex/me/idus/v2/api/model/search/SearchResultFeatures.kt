/*
 * Holds the optional extras of a search response: a spelling-corrected query and two keyword
 * lists, each null when absent.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultFeatures(
  @Json(name = "spell_correction") val spellCorrection: String?,
  @Json(name = "related_keywords") val relatedKeywords: List<String>?,
  @Json(name = "review_keywords") val reviewKeywords: List<String>?
)
