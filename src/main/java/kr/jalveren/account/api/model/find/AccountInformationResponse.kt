/*
 * Holds the account details returned by a lookup: phone number, email, login method text and
 * picture URL, plus error fields inherited from AbstractError.
 */
package kr.jalveren.account.api.model.find

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class AccountInformationResponse(
    @Json(name = "cellphone")   val phoneNumber: String?,
    @Json(name = "email")       val email: String?,
    @Json(name = "login_type_text") val loginMethod: String?,
    @Json(name = "picture")     val profileUrl: String?
) : AbstractError()
