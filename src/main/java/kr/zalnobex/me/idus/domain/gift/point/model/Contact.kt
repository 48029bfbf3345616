/*
 * Required, non-null contact id, name and phone number strings.
 */
package kr.zalnobex.me.idus.domain.gift.point.model

import un.JsonClass

@JsonClass(generateAdapter = true)
data class Contact(
    val id: String,
    val name: String,
    val phoneNumber: String
)
