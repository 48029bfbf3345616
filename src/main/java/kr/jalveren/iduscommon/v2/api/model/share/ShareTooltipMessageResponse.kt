/*
 * Response envelope that carries an optional AffiliateShareTooltipMessage under item, plus the
 * error fields inherited from AbstractError.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class ShareTooltipMessageResponse(
  @Json(name = "item")
  val item: AffiliateShareTooltipMessage?
): AbstractError()
