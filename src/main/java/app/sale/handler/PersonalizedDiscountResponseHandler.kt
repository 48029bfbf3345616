/*
 * Turns the result of a personalized-discount request into a sale unit and merges it into the view
 * model's unit list. On success, the response is mapped and the header's more click is wired to
 * the unit's filter selection. The unit is then placed in the list and an interest impression is
 * logged. Whatever the outcome, the request is reported finished afterwards.
 */
package app.sale.handler

import app.sale.mapper.SaleMapper
import app.util.Result2 as Result
import kr.zalnobex.me.idus.api.model.sale.SalePersonalizedDiscountResponse
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kotlinx.coroutines.flow.update

class PersonalizedDiscountResponseHandler(
    private val viewModel: SaleViewModel,
    private val unitPosition: Int
) : (Result<*>) -> Unit {

    override fun invoke(result: Result<*>) {
        if (result is Result.Success<*>) {
            // A Success holding any other data type makes this cast throw.
            val response = result.data as SalePersonalizedDiscountResponse
            val unit = SaleMapper.toSalePersonalizedModel(
                response,
                viewModel.saleStringProvider.context,
                viewModel,
                unitPosition
            )
            // The mapper may give null, and then the list is left unchanged and no impression is
            // logged.
            if (unit != null) {
                unit.headerViewModel.onMoreClick = {
                    unit.notifyFilterSelected()
                }

                viewModel.uiState.update { state ->
                    state.copy(
                        units = (state.units.toMutableList()).also { list ->
                            // Replace the existing unit, or insert it before the first unit placed after it.
                            val salePersonalIndex = list.indexOfFirst { it is SaleUnit.PersonalSaleUnit }
                            if (salePersonalIndex < 0) {
                                // With units at positions 0, 2 and 5 and a new unit at 3, the
                                // first later unit sits at index 2, so the new unit lands there;
                                // if no unit comes later, it is appended.
                                val insertIndex = list.indexOfFirst { it.unitPosition > unit.unitPosition }
                                if (insertIndex >= 0) {
                                    list.add(insertIndex, unit)
                                } else {
                                    list.add(unit)
                                }
                            } else {
                                list[salePersonalIndex] = unit
                            }
                        }
                    )
                }

                viewModel.logService.logInterestImpression(
                    unitPosition,
                    unit.selectedFilterType.name,
                    unit.selectedProducts()
                )
            }
        }
        // Also runs for failures, so every request is reported finished.
        viewModel.onRequestFinished()
    }
}
