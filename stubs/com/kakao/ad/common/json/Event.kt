// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the base of the events
// handed to KakaoAdTracker.sendEvent, written as JSON with their set fields (event_code is the class name).
package com.kakao.ad.common.json

import org.json.JSONObject

open class Event {
    /** A free label the app sets, e.g. the platform "AOS". */
    var tag: String? = null

    /** The event's set fields as JSON; subclasses add theirs. */
    open fun toJsonObject(): JSONObject = JSONObject().apply {
        tag?.let { put("tag", it) }
    }
}
