/*
 * Handles each result of the product list request for PritaNixListViewModel, working on that view
 * model's items, page counters and isPaging flag. On success it appends mapped products after the
 * existing entries, logs their impressions and updates the page counters. It then re-adds the
 * trailing loading item while pages remain and sends ProductsLoaded. isPaging tells a next-page
 * load apart from a first load, which changes both the impression logging and how errors are
 * shown.
 */
package kr.zalnobex.me.idus.presentation.cart.alternative.viewmodel

import product.ProductItemMapper
import Ni.ProductEntry
import Pi.PritaNixListAction
import util.hide
import util.show
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import resource.Resource

internal class PritaNixListLoadProductHandler(
    private val viewModel: PritaNixListViewModel
) : (Resource<Any>) -> Unit {
    override fun invoke(result: Resource<Any>) {
        viewModel.run {
            viewState.progressView.hide()
            viewState.emptyView.hide()

            when (result) {
                is Resource.Success -> {
                    status.set(NetworkStatus.SUCCESS)
                    // Removing the loader first makes baseIndex the count of real entries; with 10
                    // products plus the loader, new items get positions 10, 11 and so on.
                    items.remove(loadingItem)

                    val response = result.data as ProductListResponse
                    val baseIndex = items.size

                    // A null result adds nothing, but the page counters below are still updated.
                    val productItemList = response.result
                        ?.mapIndexed { index, productsResponse ->
                            ProductEntry(
                                ProductItemMapper.toProductItem(
                                    productsResponse,
                                    baseIndex + index,
                                    listener = this
                                )
                            )
                        } ?: emptyList()

                    // Next-page loads log with positions offset by baseIndex; a first load logs
                    // from position 0 through the options variant.
                    if (isPaging) {
                        logService.impressionLogger.logImpressions(
                            logService.toProductLogJson(
                                response.result.orEmpty(),
                                baseIndex
                            )
                        )
                    } else {
                        logService.impressionLogger.logImpressionsWithOptions(
                            logService.toProductLogJson(response.result.orEmpty(), 0)
                        )
                    }

                    items.addAll(productItemList)

                    // Missing pagination gives 0 and 0, so no loader is appended; page 2 of 5
                    // would append one.
                    currentPage = response.pagination?.page ?: 0
                    totalPage = response.pagination?.total ?: 0

                    if (currentPage < totalPage) {
                        items.add(loadingItem)
                    }

                    loadingItem.progressView.hide()
                    // Cleared so the next request counts as a first load unless the caller sets it
                    // again.
                    isPaging = false

                    sendAction(PritaNixListAction.ProductsLoaded(items))
                }
                is Resource.Error -> {
                    // On a paging error the list status is left alone and the loader stays in the
                    // list showing its progress view.
                    if (isPaging) {
                        loadingItem.progressView.show()
                    } else {
                        status.set(NetworkStatus.FAILURE)
                    }
                }
                else -> {
                    isPaging = false
                    status.set(NetworkStatus.SUCCESS)
                    items.remove(loadingItem)
                    sendAction(PritaNixListAction.ProductsLoaded(items))
                }
            }
        }
    }
}
