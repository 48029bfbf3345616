/*
 * Response envelope that carries an optional AffiliatePopupMessage under item, alongside the error
 * fields it inherits from AbstractError.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class SharePopupMessageResponse(
  @Json(name = "item")
  val item: AffiliatePopupMessage?
): AbstractError()
