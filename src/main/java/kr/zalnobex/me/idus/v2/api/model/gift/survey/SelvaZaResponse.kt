package kr.zalnobex.me.idus.v2.api.model.gift.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/**
 * Only type is kept raw; surveyType is derived from it when the instance is built.
 */
@JsonClass(generateAdapter = true)
data class SelvaZaResponse(
    @Json(name = "type")
    val type: String?,
    @Json(name = "title")
    val title: List<DecoratedString>?,
    @Json(name = "items")
    val items: List<SelvaZaItem>?
) {

    // Unknown or missing type falls back to THEME
    val surveyType: SelvaZaType = type?.let { raw ->
        try {
            // valueOf is case-sensitive, so "theme" is not THEME and falls back like any unknown
            // value.
            SelvaZaType.valueOf(raw)
        } catch (e: Exception) {
            null
        }
    } ?: SelvaZaType.THEME
}
