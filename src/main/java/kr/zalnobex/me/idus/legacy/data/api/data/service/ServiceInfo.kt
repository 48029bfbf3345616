/*
 * Bundles optional VersionInfo, DisplayCategoryInfo and BusinessInfo sections, each null by
 * default; the display-category key uses a hyphen.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class ServiceInfo(
    @f_2(name = "version_info")
    val versionInfo: VersionInfo? = null,
    @f_2(name = "display-category")
    val displayCategoryInfo: DisplayCategoryInfo? = null,
    @f_2(name = "business_info")
    val businessInfo: BusinessInfo? = null
)
