// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the device fields of
// Tracker (do-not-track flag, carrier, network type).
package com.kakao.ad.common.json

import org.json.JSONObject

class Device {
    var dnt: String? = null
    var carrier: String? = null
    var network: String? = null

    fun toJsonObject(): JSONObject = JSONObject().apply {
        dnt?.let { put("dnt", it) }
        carrier?.let { put("carrier", it) }
        network?.let { put("network", it) }
    }
}
