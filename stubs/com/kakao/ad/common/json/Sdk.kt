// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the SDK type and version,
// part of Tracker.
package com.kakao.ad.common.json

import org.json.JSONObject

class Sdk {
    var type: String? = null
    var version: String? = null

    fun toJsonObject(): JSONObject = JSONObject().apply {
        type?.let { put("type", it) }
        version?.let { put("version", it) }
    }
}
