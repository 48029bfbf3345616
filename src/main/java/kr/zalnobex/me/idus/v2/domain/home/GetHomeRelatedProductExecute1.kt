/*
 * Wraps the related-products request as a function that takes a product uuid and returns the
 * pending response.
 */
package kr.zalnobex.me.idus.v2.domain.home

import io.reactivex.Single
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.domain.home.GetHomeRelatedProductUseCase

internal class GetHomeRelatedProductExecute1(private val useCase: GetHomeRelatedProductUseCase, private val apiUrl: String) : Function1<String, Single<HomeProductsResponse>> {
    /**
     * The apiUrl fixed at construction is reused on every call, so only the uuid changes between
     * requests.
     */
    override fun invoke(uuid: String): Single<HomeProductsResponse> = useCase.api.getHomeProductsForProduct(apiUrl, uuid)
}
