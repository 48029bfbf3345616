/*
 * Turns recently viewed uuids into a new-product recommendation request and returns the API's
 * Single, which does nothing until subscribed.
 */
package kr.zalnobex.me.idus.domain.home

import android.net.Uri
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse

internal class NewProductRecommendUrlBuilder(
    private val productUuids: ArrayList<String>,
    private val useCase: GetHomeNewProductRecommendUseCase,
    private val apiUrl: String
) : (List<String>) -> Single<HomeNewProductRecommendResponse> {
    override fun invoke(recentlyViewedProducts: List<String>): Single<HomeNewProductRecommendResponse> {
        // This appends into the constructor's list, so [p1] plus [r1, r2] becomes [p1, r1, r2] and
        // sends product_uuid=p1&product_uuid=r1&product_uuid=r2, and calling again appends the
        // uuids again.
        productUuids.addAll(recentlyViewedProducts)
        val uriBuilder = Uri.parse(apiUrl).buildUpon()
        productUuids.forEach { uuid ->
            uriBuilder.appendQueryParameter("product_uuid", uuid)
        }
        return useCase.api.getNewProductRecommend(uriBuilder.build().toString())
    }
}
