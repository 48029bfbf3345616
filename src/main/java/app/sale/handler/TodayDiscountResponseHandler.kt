/*
 * Builds the today-discount unit from a request result, merges it into the view model's unit list
 * and starts its countdown. On success, a showroom with an end time and a non-empty product list
 * yield a unit of product view models. That unit replaces or is inserted into the list, and an
 * impression is logged. A positive remaining time is stored on the view model before its timer is
 * started. The request is reported finished in every case.
 */
package app.sale.handler

import app.model.DecoratedTextUtils
import app.util.Result2 as Result
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateUnitType
import kr.zalnobex.me.idus.api.model.sale.SaleTodayDiscountResponse
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleUnit
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kotlinx.coroutines.flow.update
import java.util.concurrent.TimeUnit

class TodayDiscountResponseHandler(
    private val viewModel: SaleViewModel,
    private val unitPosition: Int
) : (Result<*>) -> Unit {

    override fun invoke(result: Result<*>) {
        if (result is Result.Success<*>) {
            // A Success holding any other data type makes this cast throw.
            val response = result.data as SaleTodayDiscountResponse
            val type = SaleTemplateUnitType.TODAY_DISCOUNT

            // The unit is built only when the showroom has a remaining time and there are products.
            val showroom = response.showroom
            val remainSeconds = showroom?.endTime
            val products = response.products
            // A missing showroom, a missing end time or an empty product list leaves both the list
            // and the timer untouched. The end time is used as a count of remaining seconds.
            val bradaRoUnit = if (showroom != null && remainSeconds != null && !products.isNullOrEmpty()) {
                // A missing showroom id becomes 0. Each product keeps its index as its position,
                // with empty-string, zero or false defaults for missing fields.
                SaleUnit.BradaRoUnit(
                    showroom.showroomId ?: 0,
                    DecoratedTextUtils.toAnnotatedString(response.unitHeader?.title, 3),
                    remainSeconds,
                    products.mapIndexed { index, product ->
                        BradaRoProductItemViewModel(
                            product.uuid,
                            product.name,
                            product.thumbImageUrl ?: "",
                            product.artistName ?: "",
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
                    response.isShowMore ?: false,
                    unitPosition,
                    type,
                    viewModel
                )
            } else {
                null
            }

            if (bradaRoUnit != null) {
                viewModel.uiState.update { state ->
                    state.copy(
                        units = (state.units.toMutableList()).also { list ->
                            // Replace the existing unit, or insert it before the first unit placed after it.
                            val bradaRoIndex = list.indexOfFirst { unit -> unit is SaleUnit.BradaRoUnit }
                            if (bradaRoIndex < 0) {
                                // With units at positions 0 and 3 and this unit at 1, it goes to
                                // index 1; if no unit has a higher position, it is appended.
                                val insertIndex = list.indexOfFirst { it.unitPosition > bradaRoUnit.unitPosition }
                                if (insertIndex >= 0) {
                                    list.add(insertIndex, bradaRoUnit)
                                } else {
                                    list.add(bradaRoUnit)
                                }
                            } else {
                                list[bradaRoIndex] = bradaRoUnit
                            }
                        }
                    )
                }
                viewModel.logService.setBradaRoImpression(
                    bradaRoUnit.products,
                    true,
                    unitPosition
                )

                // A zero or negative remaining time still adds the unit but starts no timer. For
                // 90 seconds the duration becomes 90,000,000,000 ns, and toNanos saturates at
                // Long.MAX_VALUE rather than overflowing. nanoTime is monotonic, so the stored
                // start is unaffected by wall-clock changes.
                if (bradaRoUnit.endTimeSeconds > 0) {
                    viewModel.durationNanos = TimeUnit.SECONDS.toNanos(bradaRoUnit.endTimeSeconds)
                    viewModel.startTimeNanos = System.nanoTime()
                    viewModel.startTimer()
                }
            }
        }
        viewModel.onRequestFinished()
    }
}
