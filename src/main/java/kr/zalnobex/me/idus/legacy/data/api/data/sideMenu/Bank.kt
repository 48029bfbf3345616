/*
 * Carries a bank's code and name from JSON, plus inherited error fields that its adapter sets
 * after construction.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bank(
  @Json(name = "bank_code") val bankCode: String?,
  @Json(name ="bank_name") val bankName: String?
) : AbstractLegacyError()
