package kr.zalnobex.me.idus.domain.artist

import helper.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailProductsResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import resource.Resource

/**
 * Handles a successful response when retrieving the list of products for a weekly artist.
 *
 * @property callback invoked with [Resource.Success] when the product list exists and is
 * not empty, or passed to [EmptyResultHelper] when the response contains no items.
 */
internal class GetSolveViaDetailProductsUseCaseSuccessHandler(
    private val callback: (Resource<List<ProductsResponse>>) -> Unit
) : (SolveViaDetailProductsResponse) -> Unit {
    override fun invoke(response: SolveViaDetailProductsResponse) {
        // The any() check makes a null list and an empty list both take the empty branch.
        if (response.items?.any() == true) {
            // orEmpty() only satisfies the nullable type here; the branch above already ensures
            // the list is non-null and non-empty.
            callback(Resource.Success(response.items.orEmpty()))
        } else {
            EmptyResultHelper.emitEmpty(callback)
        }
    }
}
