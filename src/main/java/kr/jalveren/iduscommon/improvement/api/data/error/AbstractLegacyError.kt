/*
 * Base carrying the legacy state, message and error keys, all null until a reader sets them.
 */
package kr.jalveren.iduscommon.improvement.api.data.error

import com.squareup.moshi.Json

abstract class AbstractLegacyError {
    @Json(name = "state")
    var state: String? = null

    @Json(name = "message")
    var message: String? = null

    @Json(name = "error")
    var error: LegacyErrorItem? = null
}
