/*
 * Wraps an AffiliatePopupMessage under the key item and inherits the status, type, message and
 * code fields from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.share

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SharePopupMessageResponse(
        @Json(name ="item")
        val item: AffiliatePopupMessage?
): AbstractError()
