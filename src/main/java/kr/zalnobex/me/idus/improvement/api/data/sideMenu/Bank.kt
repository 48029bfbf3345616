/*
 * Holds nullable bank_code and bank_name values. error, message and state come from
 * AbstractLegacyError and are set by BankJsonAdapter after construction.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class Bank(
    @Json(name = "bank_code")
    val bankCode: String?,
    @Json(name = "bank_name")
    val bankName: String?
) : AbstractLegacyError()
