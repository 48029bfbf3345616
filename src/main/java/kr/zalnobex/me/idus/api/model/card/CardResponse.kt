/*
 * Card record in which all nine fields are nullable strings, including created, modified and
 * is_use, so no numeric, date or boolean parsing happens on them.
 */
package kr.zalnobex.me.idus.api.model.card

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class CardResponse(
  @Json(name = "cardcode") val cardcode: String?,
  @Json(name = "cardname") val cardname: String?,
  @Json(name = "cardno") val cardno: String?,
  @Json(name = "created") val created: String?,
  @Json(name = "idx") val idx: String?,
  @Json(name = "is_use") val isUse: String?,
  @Json(name = "modified") val modified: String?,
  @Json(name = "user_idx") val userIdx: String?,
  @Json(name = "user_uuid") val userUuid: String?
)
