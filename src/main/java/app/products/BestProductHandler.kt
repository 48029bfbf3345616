/*
 * Callback for one product request sent by ProductListViewModel.requestProductIfAbsent. On success
 * it stores the first category product in the view model's map, builds list items with impression
 * builders from the log service, and passes them to updateProductsFor, which marks the id loaded.
 * Any other result only drops the id from pendingIds, so a later call can request it again.
 */
package app.products

import app.util.Result2
import app.common.util.AppHelper.Companion.toBestCategoryItems
import kr.zalnobex.me.idus.api.model.main.HomeBestResponse
import functions.Callback

class BestProductHandler(
    val owner: ProductListViewModel,
    val productId: Long
) : Callback {

    override fun invoke(result: Any?): Any? {
        result as Result2<HomeBestResponse>
        if (result is Result2.Success<HomeBestResponse>) {
            val item =
                result.value.categoryProducts?.firstOrNull()

            if (item != null) {
                // A category product with no id is stored under key 0.
                owner.productsById[item.id ?: 0L] = item
            }

            if (item != null) {
                // The impression callback hands each category its popular-products impression event
                // (PopularProductsLogger.getImpressionBuilder: one event per category id).
                val product =
                    item.toBestCategoryItems(
                        owner
                    ) { categoryId -> owner.logService.getImpressionBuilder(categoryId) }
                // The items go under the category product's own id, which updateProductsFor
                // matches against ProductItem2 placeholders in the list.
                owner.updateProductsFor(item.id ?: 0L, product)
            }
        } else {
            // Clearing the pending mark is what lets requestProductIfAbsent send this request
            // again.
            owner.pendingIds.remove(productId)
        }
        return Unit
    }
}
