/*
 * Carries one optional version string that defaults to null.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class DisplayCategoryInfo(
    @f_2(name = "version")
    val version: String? = null
)
