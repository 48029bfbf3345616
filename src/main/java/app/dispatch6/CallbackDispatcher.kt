package app.dispatch6

import app.product.alternative.PritaNixViewModel
import app.product.ui.ProductItemStateFactory
import app.util.Result2
import app.util3.setFalse
import app.util3.setTrue
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Single-argument result callback whose behaviour is selected by [kind], acting on [target].
 * A kind paired with another target type throws ClassCastException.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            14 -> onAlternativeProducts(target as PritaNixViewModel, value as Result2<*>)
            else -> throw IllegalArgumentException("CallbackDispatcher: unknown kind $kind")
        }
    }

    /**
     * One page of alternative products: the items are appended after the ones already loaded,
     * and the retry item stays last while more pages remain. A failed first page shows the
     * error state; a failed later page shows the retry item.
     */
    private fun onAlternativeProducts(viewModel: PritaNixViewModel, result: Result2<*>) {
        viewModel.loadingState.observable.setFalse()
        when (result) {
            is Result2.Success<*> -> {
                val response = result.value as ProductListResponse
                val loaded = response.products.orEmpty()
                viewModel.isLoaded = true
                viewModel.lastPageLoaded = viewModel.page
                viewModel.products.remove(viewModel.itemsWrapper)
                for (product in loaded) {
                    viewModel.products.add(
                        ProductItemStateFactory.createItemState(
                            response = product,
                            position = viewModel.products.size,
                            eventNotifier = viewModel,
                        )
                    )
                }
                val totalSize = response.pagination?.totalSize
                val hasMore = loaded.isNotEmpty() && (totalSize == null || viewModel.products.size < totalSize)
                if (hasMore) {
                    viewModel.page = viewModel.page + 1
                    viewModel.itemsWrapper.checked.setFalse()
                    viewModel.products.add(viewModel.itemsWrapper)
                }
                viewModel.networkStatus.set(NetworkStatus.SUCCESS)
            }

            is Result2.Failure<*> -> {
                if (viewModel.products.isEmpty()) {
                    viewModel.networkStatus.set(NetworkStatus.FAILURE)
                } else {
                    if (!viewModel.products.contains(viewModel.itemsWrapper)) {
                        viewModel.products.add(viewModel.itemsWrapper)
                    }
                    viewModel.itemsWrapper.checked.setTrue()
                }
            }

            is Result2.Empty<*> -> {
                viewModel.isLoaded = true
                viewModel.products.remove(viewModel.itemsWrapper)
                viewModel.networkStatus.set(NetworkStatus.SUCCESS)
            }
        }
    }
}
