/*
 * Passes a gift box response on as Resource.Success only when it has at least one product.
 */
package kr.zalnobex.me.idus.domain.home

import kr.zalnobex.me.idus.api.model.main.HomeGiftBoxResponse
import reporter.ErrorReporter
import resource.Resource

class GiftBoxResultHandler(
    private val callback: (Resource<HomeGiftBoxResponse>) -> Unit
) : (HomeGiftBoxResponse) -> Unit {
    override fun invoke(response: HomeGiftBoxResponse) =
        if (!response.products.isNullOrEmpty()) {
            callback(Resource.Success(response))
        } else {
            // A null product list and an empty one both land here, and the callback is handed to
            // ErrorReporter.report.
            ErrorReporter.report(callback)
        }
}
