package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.gift.occasion.Background
import kr.zalnobex.me.idus.api.model.gift.occasion.SchemeInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON "icon" fills iconImageUrl; every other key matches its property name, and all are nullable.
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraMireTecOccasion(
    @Json(name = "id") val id: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "background") val background: Background?,
    @Json(name = "icon") val iconImageUrl: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "scheme") val scheme: SchemeInfo?
)
