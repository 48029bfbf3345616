/*
 * Holds a platform and last-version string plus three AppUpdateInfo entries, recommend, minimum
 * and the os_minimum one named osSupportInfo, all defaulting to null.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class VersionInfo(
    @f_2(name = "platform")
    val platform: String? = null,
    @f_2(name = "last_version")
    val lastVersion: String? = null,
    @f_2(name = "recommend")
    val recommend: AppUpdateInfo? = null,
    @f_2(name = "minimum")
    val minimum: AppUpdateInfo? = null,
    @f_2(name = "os_minimum")
    val osSupportInfo: AppUpdateInfo? = null
)
