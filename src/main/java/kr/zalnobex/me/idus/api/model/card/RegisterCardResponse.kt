/*
 * Card registration reply: an optional card string plus state, message and error fields from
 * AbstractLegacyError.
 */
package kr.zalnobex.me.idus.api.model.card

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterCardResponse(
  @Json(name = "card") val cardName: String?
) : AbstractLegacyError()
