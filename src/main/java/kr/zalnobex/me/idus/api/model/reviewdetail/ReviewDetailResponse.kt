/*
 * Wraps one review detail under the key item and inherits AbstractError's error fields, which its
 * adapter fills from the same JSON object.
 */
package kr.zalnobex.me.idus.api.model.reviewdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.reviewdetail.ReviewDetail

@JsonClass(generateAdapter = true)
data class ReviewDetailResponse(
    @Json(name = "item")
    val item: ReviewDetail?
) : AbstractError()
