/*
 * Builds the special-discount unit from a request result and merges it into the view model's unit
 * list. On success, the response's products become product view models. An optional header gets a
 * localized more label and a more click that posts a see-more event. The unit then replaces or is
 * inserted into the list, and an impression is logged for the special discount section. The view
 * model is told the request finished in every case, including a failure or an empty product list.
 */
package app.sale.handler

import app.header.UnitHeaderMapper
import app.sale.event.SaleEvent
import app.util.Result2 as Result
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.sale.SaleSpecialDiscountResponse
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnitType
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kotlinx.coroutines.flow.update

class SpecialDiscountResponseHandler(
    private val viewModel: SaleViewModel,
    private val unitPosition: Int
) : (Result<*>) -> Unit {

    override fun invoke(result: Result<*>) {
        if (result is Result.Success<*>) {
            // A Success holding any other data type makes this cast throw.
            val response = result.data as SaleSpecialDiscountResponse
            val context = viewModel.saleStringProvider.context
            val type = SaleTemplateUnitType.SPECIAL_DISCOUNT

            // The unit is built only when there are products.
            val products = response.products
            // Missing product fields fall back to empty strings, zero or false, prices are widened
            // to Long, and each product keeps its list index as its position.
            val unit = if (!products.isNullOrEmpty()) {
                val isPaging = response.isShowMore ?: false
                val header = response.unitHeader
                SaleUnit.BestDealUnit(
                    0,
                    if (header != null) {
                        // The header text comes from the mapper, but the more button text is
                        // always replaced with the localized More string.
                        UnitHeaderMapper.toViewModel(header, context)
                            .copy(moreButtonText = context.getString(R.string.id_042_More))
                    } else {
                        null
                    },
                    products.mapIndexed { index, product ->
                        BestDealProductItemViewModel(
                            product.uuid,
                            product.name,
                            product.thumbImageUrl ?: "",
                            product.saleRate ?: 0,
                            product.priceSale?.toLong() ?: 0L,
                            product.priceOrigin?.toLong() ?: 0L,
                            product.isFavorite ?: false,
                            product.logProperty ?: "",
                            index,
                            unitPosition,
                            viewModel
                        )
                    },
                    isPaging,
                    unitPosition,
                    type,
                    viewModel
                )
            } else {
                null
            }

            if (unit != null) {
                // Without a header no click handler is set.
                unit.unitHeader?.onMoreClick = {
                    unit.eventNotifier.onEntityUpdated(SaleEvent.BestDealSeeMoreHeader(unit.sourceUnitType))
                }
                // update may run this lambda more than once under concurrent changes, so it only
                // builds a fresh copy of the list.
                viewModel.uiState.update { state ->
                    state.copy(
                        units = (state.units.toMutableList()).also { list ->
                            // Replace the existing unit, or insert it before the first unit placed after it.
                            val bestSaleIndex = list.indexOfFirst { it is SaleUnit.BestDealUnit }
                            if (bestSaleIndex < 0) {
                                // With units at positions 1 and 4 and this unit at 2, it goes to
                                // index 1; with no higher position it goes last.
                                val insertIndex = list.indexOfFirst { it.unitPosition > unit.unitPosition }
                                if (insertIndex >= 0) {
                                    list.add(insertIndex, unit)
                                } else {
                                    list.add(unit)
                                }
                            } else {
                                // Only the first existing best-deal unit is replaced, and it keeps
                                // its slot even if the new unit's position differs.
                                list[bestSaleIndex] = unit
                            }
                        }
                    )
                }

                viewModel.logService.setBestSaleImpression(
                    unit.products,
                    true,
                    Section.special_discount,
                    unitPosition
                )
            }
        }
        viewModel.onRequestFinished()
    }
}
