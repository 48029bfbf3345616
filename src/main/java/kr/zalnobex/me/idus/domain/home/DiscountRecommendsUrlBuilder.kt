/*
 * Builds the discount recommendations URL from recently viewed product ids and fetches it through
 * the use case's api. The ids are appended to the productUuids list this builder holds. That list
 * therefore grows with each call, and a result handler given the same list sees the ids.
 */
package kr.zalnobex.me.idus.domain.home

import android.net.Uri
import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.main.HomeDiscountRecommendsResponse

class DiscountRecommendsUrlBuilder(
    private val url: String,
    private val productUuids: ArrayList<String>,
    private val useCase: GetHomeDiscountRecommendsUseCase
) : (List<String>) -> Single<HomeDiscountRecommendsResponse?> {
    override fun invoke(recentlyViewedProducts: List<String>): Single<HomeDiscountRecommendsResponse?> {
        productUuids.addAll(recentlyViewedProducts)
        val uriBuilder = Uri.parse(url).buildUpon()
        // Each id becomes its own repeated parameter, so ids a and b give
        // product_uuid=a&product_uuid=b after any query already in url.
        productUuids.forEach { uriBuilder.appendQueryParameter("product_uuid", it) }
        val recommendsUrl = uriBuilder.build().toString()
        return useCase.api.fetchUrl(recommendsUrl)
    }
}
