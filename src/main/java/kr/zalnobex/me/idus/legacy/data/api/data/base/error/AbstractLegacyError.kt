/*
 * Holds state and message strings and a nested LegacyErrorItem, each bound by @Json to a
 * same-named JSON key.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base.error

import json.Json
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

abstract class AbstractLegacyError {
    @Json(name = "state")
    var state: String? = null

    @Json(name = "message")
    var message: String? = null

    @Json(name = "error")
    var error: LegacyErrorItem? = null
}
