package kr.zalnobex.me.idus.api.model.account.find

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys come from the field annotations; the status, type, message and code keys are read
 * into the inherited error fields.
 */
@JsonClass(generateAdapter = true)
data class AccountInformationResponse(
        @Json(name = "cellphone") val phoneNumber: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "login_type_text") val loginMethod: String?,
        @Json(name = "picture") val profileUrl: String?
) : AbstractError()
