/*
 * Turns the product-info response into option-selector state on the shared view model. On success
 * it sets the product name. It then either shows a message (not on sale, no items, or vacation) or
 * emits the image URLs and option items, stores those items and sets the maximum quantity. A
 * failure sets FAILURE and reports the throwable paired with true, whereas the add and update
 * handlers pass false.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.option.viewmodel

import result.ApiResult

import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider
import cart.option.OptionSelectorViewModel
import optionitem.OptionItemFactory
import app.optionevent.OptionSelectorEvent

internal class ProductInfoResultHandler(
    private val viewModel: OptionSelectorViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(response: ApiResult<*>) {
        // SUCCESS is set up front, and only the Failure branch overwrites it.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
        val strings = viewModel.stringProvider
        when (response) {
            is ApiResult.Success<*> -> {
                // Success data is read as a ProductInfoResponse, and a null name becomes an empty
                // string.
                val result = response.data as ProductInfoResponse
                viewModel.productNameHolder.productName.set(result.productName ?: "")

                val productInfo = result.productInfo
                // A missing productInfo counts as zero items, which leads to the not-on-sale
                // message.
                val itemCount = productInfo?.itemCount ?: 0
                // Either the on-sale flag or the visible flag is enough to go on.
                if (result.isOnSale || result.isProductVisible) {
                    if (itemCount != 0) {
                        if (result.isVacation) {
                            // A null or empty vacationMessage falls back to the VACATION string.
                            viewModel.showMessage(
                                if (!result.vacationMessage.isNullOrEmpty()) result.vacationMessage!!
                                else strings.resolveCode(OptionSelectorStringProvider.Code.VACATION)

                            )
                        } else {

                            // Null paths and the literal "none" are dropped. For a null path,
                            // equals returns false, so the null passes the check and mapNotNull
                            // then removes it.
                            val urls = result.productAllImages?.productImages
                                ?.mapNotNull { if (!it.originImage?.picPath.equals("none")) it.originImage?.picPath else null }
                                ?: listOf()

                            viewModel.emit(OptionSelectorEvent.OnManageProductImages(urls))
                            listOf(
                                result.option1, result.option2, result.option3,
                                result.option4, result.option5, result.option6,
                                result.option7, result.option8, result.option9,
                                result.option10
                            ).mapNotNull {
                                // Slots for which the factory returns null are skipped, so the
                                // list can hold fewer than ten items.
                                OptionItemFactory.create(it, strings, viewModel)
                            }.let {
                                viewModel.emit(OptionSelectorEvent.OnManageProductOptions(it))
                                // Observers get the event before optionItems is replaced.
                                viewModel.optionItems = it
                            }

                            // Quantity is capped at 999
                            val limit = minOf(itemCount, 999)
                            // Examples: itemCount 1500 gives 999, 5 gives 5, and -1 gives 999.
                            viewModel.maxQuantity = if (limit == -1) 999 else limit
                        }
                    } else {
                        viewModel.showMessage(strings.resolveCode(OptionSelectorStringProvider.Code.NOT_SALE_PRODUCT))
                    }
                } else {
                    viewModel.showMessage(strings.resolveCode(OptionSelectorStringProvider.Code.NOT_SALE_PRODUCT))
                }
            }
            is ApiResult.Loading -> {
                viewModel.showMessage(strings.resolveCode(OptionSelectorStringProvider.Code.NOT_SALE_PRODUCT))
            }
            is ApiResult.Failure -> {
                viewModel.networkStatus.set(NetworkStatus.FAILURE)
                viewModel.errorReporter.report(response.throwable to true)
            }
        }
    }
}
