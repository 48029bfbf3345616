/*
 * Holds one occasion read from JSON: an id, title, description, colour string, the icon key stored
 * as iconImageUrl, and nested Background and SchemeInfo values, all nullable.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.gift.occasion.Background
import kr.zalnobex.me.idus.api.model.gift.occasion.SchemeInfo
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class ZalnoTraMireTecOccasion(
    @f_2(name = "id") val id: Long?,
    @f_2(name = "title") val title: String?,
    @f_2(name = "description") val description: String?,
    @f_2(name = "background") val background: Background?,
    @f_2(name = "icon") val iconImageUrl: String?,
    @f_2(name = "color") val color: String?,
    @f_2(name = "scheme") val scheme: SchemeInfo?
)
