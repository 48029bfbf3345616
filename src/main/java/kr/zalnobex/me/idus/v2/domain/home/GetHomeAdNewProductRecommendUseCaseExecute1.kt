/*
 * Builds the new-product recommendation request from product IDs: each ID in the held list becomes
 * a repeated product_uuid query parameter on baseUrl, and requester.api makes the call.
 */
package kr.zalnobex.me.idus.v2.domain.home

import android.net.Uri
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.domain.home.GetHomeAdNewProductRecommendUseCase

internal class GetHomeAdNewProductRecommendUseCaseExecute1(
    private val baseUrl: String,
    private val productIds: MutableList<String>,
    private val requester: GetHomeAdNewProductRecommendUseCase
) : (List<String>) -> Single<HomeNewProductRecommendResponse> {
    override fun invoke(p1: List<String>): Single<HomeNewProductRecommendResponse> {
        // The held list is added to, not replaced, so holding ["a"] and given ["b"] yields
        // product_uuid=a and product_uuid=b as query parameters.
        productIds.addAll(p1)

        val url = Uri.parse(baseUrl)
            .buildUpon()
            .apply {
                productIds.forEach {
                    appendQueryParameter("product_uuid", it)
                }
            }.build()
            .toString()

        return requester.api.getNewProductRecommend(url)
    }
}
