/*
 * Response envelope with an optional PhoneAuthentication under "items", plus the error, message
 * and state fields inherited from AbstractLegacyError.
 */
package kr.zalnobex.me.idus.improvement.api.data.authentication

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class PhoneAuthenticationResponse(
    @Json(name = "items") val item: PhoneAuthentication? = null
) : AbstractLegacyError()
