/*
 * Moshi-serialized contact record holding an id, name and phone number.
 */
package kr.zalnobex.me.idus.v2.domain.gift.point.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contact(
    val id: String,
    val name: String,
    val phoneNumber: String
)
