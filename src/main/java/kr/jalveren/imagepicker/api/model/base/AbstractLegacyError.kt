/*
 * Holds the state, message and nested error fields shared by legacy response wrappers; all start
 * as null.
 */
package kr.jalveren.imagepicker.api.model.base

import un.Json

abstract class AbstractLegacyError {
    @Json(name = "state")
    var state: String? = null

    @Json(name = "message")
    var message: String? = null

    @Json(name = "error")
    var error: LegacyErrorItem? = null
}
