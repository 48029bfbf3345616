package recommendation

import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse

/**
 * A recommendation list together with the product it was made for. [productInfo] is null when
 * the list was requested without a source product.
 */
data class RecommendationResult(
    val productInfo: SingleWeldaTroResponse?,
    val recommendations: WeldaTroResponse,
)
