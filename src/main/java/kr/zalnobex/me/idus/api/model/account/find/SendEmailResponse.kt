/*
 * Holds a title and a message string read from the JSON keys of the same names.
 */
package kr.zalnobex.me.idus.api.model.account.find

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class SendEmailResponse(
        @f_2(name = "title") val title: String?,
        @f_2(name = "message") val message: String?
)
