/*
 * Holds one category option read from the keys id, name and selected, each nullable.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class ZalnoTraMireTecCategory(
    @f_2(name = "id") val id: Long?,
    @f_2(name = "name") val name: String?,
    @f_2(name = "selected") val selected: Boolean?
)
