/*
 * Response wrapper holding an optional SmsAuthenticationNumberTimeLimit under the JSON key items,
 * with the legacy error fields inherited from AbstractLegacyError.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.authentication

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SmsAuthenticationNumberTimeLimitResponse(
    @field:Json(name = "items") val item: SmsAuthenticationNumberTimeLimit? = null,
) : AbstractLegacyError()
