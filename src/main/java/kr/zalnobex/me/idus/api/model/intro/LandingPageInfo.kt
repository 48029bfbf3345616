/*
 * Carries landing page data read from JSON; all three properties are nullable and have no
 * defaults, so absent keys become null.
 */
package kr.zalnobex.me.idus.api.model.intro

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class LandingPageInfo(
    @field:f_2(name = "url") val url: String?,
    @field:f_2(name = "date") val date: String?,
    @field:f_2(name = "force_landing_scheme") val forceLandingScheme: String?
)
