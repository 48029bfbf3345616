/*
 * Holds optional search extras: a spelling correction, plus related keywords and review phrases as
 * nullable lists.
 */
package kr.zalnobex.me.idus.api.model.search

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultFeatures(
    @Json(name = "spell_correction")
    val spellCorrection: String?,
    @Json(name = "related_keywords")
    val relatedKeywords: List<String>?,
    @Json(name = "review_phrases")
    val reviewPhrases: List<String>?,
)
