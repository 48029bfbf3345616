// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): one upload of an event, as
// JSON: the track id, site, SDK, device, ad id, event code and the event's own fields as "params".
package com.kakao.ad.common.json

import org.json.JSONObject

class Tracker {
    var track_id: String? = null
    var site: Site? = null
    var sdk: Sdk? = null
    var device: Device? = null
    var ad_id: String? = null
    var event_code: String? = null
    var params: Event? = null
    var page: Page? = null

    fun toJsonObject(): JSONObject = JSONObject().apply {
        track_id?.let { put("track_id", it) }
        site?.let { put("site", it.toJsonObject()) }
        sdk?.let { put("sdk", it.toJsonObject()) }
        device?.let { put("device", it.toJsonObject()) }
        ad_id?.let { put("ad_id", it) }
        event_code?.let { put("event_code", it) }
        params?.let { put("params", it.toJsonObject()) }
        page?.let { put("page", it.toJsonObject()) }
    }
}
