/*
 * Holds three nullable strings, which DaltaRaFailOverJsonAdapter reads from the title, description
 * and app_scheme keys.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class DaltaRaFailOver(
    @field:f_2(name = "title")
    val title: String?,
    @field:f_2(name = "description")
    val description: String?,
    @field:f_2(name = "app_scheme")
    val scheme: String?
)
