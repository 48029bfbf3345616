/*
 * Holds one home tab entry read from JSON; every property is nullable and has no default, so any
 * key may be missing or null, and snake_case JSON names map onto camelCase properties.
 */
package kr.zalnobex.me.idus.api.model.intro

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class HomeTab(
    @field:f_2(name = "type") val type: String?,
    @field:f_2(name = "scheme_type") val schemeType: String?,
    @field:f_2(name = "title") val title: String?,
    @field:f_2(name = "icon_new") val iconNew: Boolean?,
    @field:f_2(name = "icon_url") val iconUrl: String?,
    @field:f_2(name = "url") val url: String?,
    @field:f_2(name = "category_id") val categoryId: String?,
    @field:f_2(name = "start_page") val startPage: Boolean?
)
