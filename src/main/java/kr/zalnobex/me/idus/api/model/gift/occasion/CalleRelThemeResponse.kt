package kr.zalnobex.me.idus.api.model.gift.occasion

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.Json
import json.JsonClass

/**
 * Several JSON names differ from property names: button_text to buttonLabel, icon to iconImageUrl,
 * gift_themes to brireNor.
 */
@JsonClass(generateAdapter = true)
data class CalleRelThemeResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "occasion_id") val occasionId: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "button_text") val buttonLabel: String?,
    @Json(name = "selected") val selected: Boolean?,
    @Json(name = "background") val background: Background?,
    @Json(name = "icon") val iconImageUrl: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "has_next") val hasNext: Boolean?,
    @Json(name = "information") val information: List<DecoratedString>?,
    @Json(name = "gift_themes") val brireNor: List<DrataRex>?
) {
    /** The gift themes of the occasion ("gift_themes"). */
    val themes: List<DrataRex>? get() = brireNor
}
