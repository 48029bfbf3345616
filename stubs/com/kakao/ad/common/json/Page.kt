// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the page the app came from
// (install referrer), part of Tracker.
package com.kakao.ad.common.json

import org.json.JSONObject

class Page {
    var ref_url: String? = null

    fun toJsonObject(): JSONObject = JSONObject().apply {
        ref_url?.let { put("ref_url", it) }
    }
}
