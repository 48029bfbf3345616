/*
 * Holds the account details from a lookup, read from the JSON keys cellphone, email,
 * login_type_text and picture, alongside the error fields inherited from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.account.find

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class AccountInformationResponse(
        @f_2(name = "cellphone") val phoneNumber: String?,
        @f_2(name = "email") val email: String?,
        @f_2(name = "login_type_text") val loginMethod: String?,
        @f_2(name = "picture") val profileUrl: String?
) : AbstractError()
