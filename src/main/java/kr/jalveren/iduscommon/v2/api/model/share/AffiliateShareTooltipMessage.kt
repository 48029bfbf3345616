/*
 * Moshi model for affiliate share tooltip text, held as a nullable list of decorated strings under
 * the message key.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

@JsonClass(generateAdapter = true)
data class AffiliateShareTooltipMessage(
  @Json(name = "message")
  val message: List<DecoratedString?>?
)
