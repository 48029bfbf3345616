/*
 * Base for error bodies with four nullable fields filled by key; JSON "type" maps to errorType.
 */
package kr.jalveren.iduscommon.improvement.api.data.error

import com.squareup.moshi.Json

abstract class AbstractError {
    @Json(name = "status")
    var status: Int? = null

    @Json(name = "type")
    var errorType: String? = null

    @Json(name = "message")
    var message: String? = null

    @Json(name = "code")
    var code: Int? = null
}
