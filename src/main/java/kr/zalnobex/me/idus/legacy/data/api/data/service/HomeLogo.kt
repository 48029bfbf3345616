/*
 * Holds nullable imageUrl and scheme strings; neither has a default, so both must be passed.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class HomeLogo(
    @f_2(name = "app_image")
    val imageUrl: String?,
    @f_2(name = "app_scheme")
    val scheme: String?,
)
