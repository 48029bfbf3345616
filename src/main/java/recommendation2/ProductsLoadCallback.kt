/*
 * Reacts to a product-list result by collecting each product's uuid on Success, or nothing on any
 * other result. It stores those uuids in the view model's pendingUuids and then starts the home
 * new-product recommendation fetch for categoryId. The fetch receives those uuids, the view
 * model's disposables and a RecommendationCallback(25, viewModel).
 */
package recommendation2

import app.callbacks.Callback
import app.recommendation.callbacks.RecommendationCallback
import app.util.Result2
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel

class ProductsLoadCallback(
    val viewModel: RecommendationListViewModel,
    val categoryId: Int
) : Callback {

    override fun invoke(useCaseResponse: Any): Any {
        // A useCaseResponse that is not a Result2 throws ClassCastException here.
        val response = useCaseResponse as Result2<*>
        val productUuids = if (response is Result2.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            (response.value as Iterable<ProductsResponse>).map { product ->
                product.uuid
            }
        } else {
            emptyList()
        }
        val pendingUuids = viewModel.pendingUuids
        // Clearing first means pendingUuids holds only this response's uuids; for example, a
        // failed result leaves it empty before the fetch starts.
        pendingUuids.clear()
        pendingUuids.addAll(productUuids)
        viewModel.useCaseGroup.getHomeNewProductRecommendList.fetchProducts(
            categoryId,
            pendingUuids,
            viewModel.disposables,
            RecommendationCallback(25, viewModel)
        )
        return Unit
    }
}
