/*
 * Holds four optional error fields, each bound by @Json to a JSON key: status, type, message,
 * code.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base.error

import json.Json

abstract class AbstractError(
    @Json(name = "status")
    var strStatus: String? = null,

    @Json(name = "type")
    var errorType: String? = null,

    @Json(name = "message")
    var message: String? = null,

    @Json(name = "code")
    var strCode: String? = null
)
