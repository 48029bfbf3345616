/*
 * Appends the given recently viewed uuids to its own productUuids list, then asks the use case's
 * api for new product recommendations. Every uuid in that list goes into the URL, so uuids build
 * up across repeated calls.
 */
package kr.zalnobex.me.idus.domain.home

import android.net.Uri

import io.reactivex.SingleSource

import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse

internal class ProductUuidUrlBuilder(
    private val productUuids: ArrayList<String>,
    private val useCase: GetHomeAdNewProductRecommendUseCase,
    private val url: String
) : (List<String>) -> SingleSource<HomeNewProductRecommendResponse> {
    override fun invoke(recentlyViewedProducts: List<String>) = productUuids.addAll(recentlyViewedProducts)
        .run { useCase.api }
        .getNewProductRecommend(
            Uri.parse(url).buildUpon()
                .apply {
                    // Each uuid becomes its own product_uuid parameter, for example
                    // "?product_uuid=a&product_uuid=b".
                    productUuids.forEach { appendQueryParameter("product_uuid", it) }
                }
                .build()
                .toString()
        )
}
