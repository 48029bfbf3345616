/*
 * Wraps a nullable BottomSheetRecommendResponse under the JSON key item and is declared as a
 * subtype of AbstractError.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendResponseItem(
    @Json(name = "item") val item: BottomSheetRecommendResponse?
) : AbstractError()
