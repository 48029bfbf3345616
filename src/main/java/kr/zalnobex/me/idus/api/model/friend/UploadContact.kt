/*
 * One contact entry with a required name and phone, both plain strings.
 */
package kr.zalnobex.me.idus.api.model.friend

import jsonapi.Json
import jsonapi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadContact(
    @Json(name = "name") val name: String,
    @Json(name = "phone") val phone: String)
