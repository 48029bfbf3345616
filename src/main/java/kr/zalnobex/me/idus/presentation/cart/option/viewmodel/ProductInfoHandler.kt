/*
 * Turns a product info response into option selector state. On success it sets the product name,
 * then stops with a closing error if the product cannot be sold, has no open quantity or is on
 * vacation. Otherwise it emits the image URLs, then the option items built from ten choice slots,
 * stores those items and sets maxQuantity.
 */
package kr.zalnobex.me.idus.presentation.cart.option.viewmodel

import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorStringProvider
import app.optionevent.OptionSelectorEvent
import cart.option.OptionSelectorViewModel
import optionitem.OptionItem
import optionitem.OptionItemFactory
import resource.Resource

internal class ProductInfoHandler(private val viewModel: OptionSelectorViewModel) :
    (Resource<ProductInfoResponse>) -> Unit {
    override fun invoke(response: Resource<ProductInfoResponse>) {
        // This is set for every response; only the Error branch replaces it with FAILURE.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)

        val stringProvider = viewModel.stringProvider

        when (response) {
            is Resource.Success -> {
                // A null name is shown as an empty string.
                viewModel.productNameHolder.productName.set(response.data.productName ?: "")

                // 판매 불가 상품
                if (response.data.isSaleAvailable.not() && response.data.isCanSale.not()) {
                    // The product is blocked only when both flags are false. For example,
                    // isSaleAvailable false with isCanSale true passes on.
                    val exception =
                        AppException(stringProvider.resolveCode(OptionSelectorStringProvider.Code.NOT_SALE_PRODUCT))
                    viewModel.showError(exception, finish = true)
                    return
                }

                // 재고가 없는 경우
                response.data.quantityInfo
                    ?.takeIf { (it.openQuantity ?: 0) != 0 }
                    // openQuantity == 0
                    ?: run {
                        // This is reached when quantityInfo is null, or openQuantity is null or 0,
                        // since null counts as 0. A value such as -1 passes.
                        val exception =
                            AppException(stringProvider.resolveCode(OptionSelectorStringProvider.Code.NOT_SALE_PRODUCT))
                        viewModel.showError(exception, finish = true)
                        return
                    }

                // 휴가 정책 관련
                if (response.data.isOnVacation) {
                    // A null or empty vacationMessage falls back to the VACATION string.
                    val exception = AppException(
                        response.data.vacationMessage
                            ?.takeIf { it.isNotEmpty() }
                            ?: stringProvider.resolveCode(OptionSelectorStringProvider.Code.VACATION)
                    )
                    viewModel.showError(exception, finish = true)
                    return
                }

                // Elvis binds tighter than !=, so the filter keeps only images whose x600 is
                // non-null and not "none". The map's empty-string default then never applies, and
                // a missing list gives an empty one that is still emitted.
                val urls =
                    response.data.images?.imagesList
                        ?.filter { it.readOnlyMoreSizes?.x600 ?: "" != "none" && it.readOnlyMoreSizes?.x600 != null }
                        ?.map { it.readOnlyMoreSizes?.x600 ?: "" } ?: emptyList()

                viewModel.emit(OptionSelectorEvent.OnManageProductImages(urls))

                val optionItems = mutableListOf<OptionItem>()

                // Slots are tried in order from 1 to 10, and a null from the factory is skipped,
                // so the list keeps slot order with the gaps closed.
                OptionItemFactory.create(response.data.choiceOption1, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption2, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption3, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption4, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption5, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption6, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption7, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption8, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption9, stringProvider, viewModel)?.let(optionItems::add)
                OptionItemFactory.create(response.data.choiceOption10, stringProvider, viewModel)?.let(optionItems::add)

                viewModel.emit(OptionSelectorEvent.OnManageProductOptions(optionItems))

                // optionItem이 있다면 가지고있는다.
                viewModel.optionItems = optionItems

                // After the stock check, openQuantity is non-null and non-zero here. It is capped
                // at 999 and -1 maps to 999: 5 gives 5, 1500 gives 999, and -1 gives 999.
                viewModel.maxQuantity = minOf(
                    response.data.quantityInfo?.openQuantity ?: 0,
                    999
                )
                    .takeIf { it != -1 } ?: 999
            }
            is Resource.Loading -> {
                val exception =
                    AppException(stringProvider.resolveCode(OptionSelectorStringProvider.Code.NOT_SALE_PRODUCT))
                viewModel.showError(exception, finish = true)
            }
            is Resource.Error ->
                viewModel.run {
                    // Unlike the add and update handlers, a failed lookup closes the selector.
                    networkStatus.set(NetworkStatus.FAILURE)
                    showError(response.exception, finish = true)
                }
        }
    }
}
