/*
 * Wraps the object under JSON key item; its adapter also fills the inherited code, errorType,
 * message and status.
 */
package kr.zalnobex.me.idus.v2.api.model.product.userrecommend

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendResponseItem(
    @field:Json(name = "item")
    val item: BottomSheetRecommendResponse?,
) : AbstractError()
