/*
 * Response envelope carrying one nullable ReviewDetail under the key item, plus what AbstractError
 * contributes.
 */
package kr.zalnobex.me.idus.v2.api.model.reviewdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class ReviewDetailResponse(
    @Json(name = "item")
    val item: ReviewDetail?
) : AbstractError()
