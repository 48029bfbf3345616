/*
 * Maps a uuid to getHomeProductsForProduct(productUuid, uuid) using the stored productUuid, and
 * the returned Single runs only when subscribed.
 */
package kr.zalnobex.me.idus.domain.home

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse

internal class RelatedProductFetcher(
    private val useCase: GetHomeRelatedProductUseCase,
    private val productUuid: String
) : (String) -> Single<HomeProductsResponse> {
    override fun invoke(uuid: String): Single<HomeProductsResponse> {
        return useCase.api.getHomeProductsForProduct(productUuid, uuid)
    }
}
