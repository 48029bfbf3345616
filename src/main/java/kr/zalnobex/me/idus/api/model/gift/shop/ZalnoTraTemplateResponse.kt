/*
 * Carries a list of template items under the JSON key units plus an expiry string, and inherits
 * its error fields from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.shop.ZalnoTraTemplateItem

@JsonClass(generateAdapter = true)
data class ZalnoTraTemplateResponse(
        @Json(name = "units") val items: List<ZalnoTraTemplateItem>?,
        @Json(name = "expired_date") val expiredDate: String?
): AbstractError()
