/*
 * Holds optional version, title and message strings, each defaulting to null, for
 * AppUpdateInfoJsonAdapter.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.service

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class AppUpdateInfo(
    @f_2(name = "version")
    val version: String? = null,
    @f_2(name = "title")
    val title: String? = null,
    @f_2(name = "message")
    val message: String? = null
)
