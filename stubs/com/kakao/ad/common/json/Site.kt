// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the app that sends (its
// package name and version), part of Tracker.
package com.kakao.ad.common.json

import org.json.JSONObject

class Site {
    var identifier: String? = null
    var app_version: String? = null

    fun toJsonObject(): JSONObject = JSONObject().apply {
        identifier?.let { put("identifier", it) }
        app_version?.let { put("app_version", it) }
    }
}
