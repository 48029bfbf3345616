/*
 * Pairs an optional single-product response with the required recommendation list response.
 */
package app.recommend

import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse

data class RecommendationModel(
    val productInformation: SingleWeldaTroResponse?,
    val recommendationList: WeldaTroResponse
)
