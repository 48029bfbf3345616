// Stand-in for the Kakao Ad SDK (com.kakao.ad, not served by Maven Central): the Search event with
// the searched text.
package com.kakao.ad.common.json

import org.json.JSONObject

class Search : Event() {
    var search_string: String? = null

    override fun toJsonObject(): JSONObject = super.toJsonObject().apply {
        search_string?.let { put("search_string", it) }
    }
}
