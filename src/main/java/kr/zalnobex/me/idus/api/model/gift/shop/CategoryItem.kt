/*
 * Holds one category entry read from the keys id, label, is_selected and query; every field may be
 * null.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class CategoryItem(
    @f_2(name = "id") val categoryId: Long?,
    @f_2(name = "label") val label: String?,
    @f_2(name = "is_selected") val isSelected: Boolean?,
    @f_2(name = "query") val query: String?
)
