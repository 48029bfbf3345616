/*
 * Builds and sends the discount recommendation request from recently viewed products: the given
 * uuids are appended to the caller's mutable list, then every uuid in that list becomes a
 * product_uuid query parameter on apiUrl before the use case's api fetches the url.
 */
package kr.zalnobex.me.idus.v2.domain.home

import android.net.Uri
import kr.zalnobex.me.idus.domain.home.GetHomeDiscountRecommendsUseCase

internal class DiscountRecommendsRecentlyViewedHandler(
    private val recentlyViewedUuids: MutableList<String>,
    private val useCase: GetHomeDiscountRecommendsUseCase,
    private val apiUrl: String
): (List<String>) -> Any {
    override fun invoke(recentlyViewedProducts: List<String>): Any {
        // Appends in place, so uuids from earlier invocations stay in the list and are sent again.
        recentlyViewedUuids += recentlyViewedProducts

        // Every collected uuid is sent as a repeated product_uuid parameter
        val url = Uri.parse(apiUrl).buildUpon().apply {
            recentlyViewedUuids.forEach {
                appendQueryParameter("product_uuid", it)
            }
        }.build().toString()

        return useCase.api.fetchUrl(url)
    }
}
