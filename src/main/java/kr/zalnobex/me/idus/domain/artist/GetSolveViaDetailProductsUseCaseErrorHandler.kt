package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

/**
 * Handles the failure case when retrieving the list of products for a weekly artist.
 *
 * @param callback callback that receives the [Resource] describing the error state
 */
internal class GetSolveViaDetailProductsUseCaseErrorHandler(
    private val callback: (Resource<List<ProductsResponse>>) -> Unit
) : (Throwable) -> Unit {
    /**
     * Any throwable, including network or parsing failures, ends up as the same error resource for
     * the caller.
     */
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
