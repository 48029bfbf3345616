/*
 * Handles a showroom response shown as a timed BradaRoSection. It builds discounted product items
 * and a footer, records an impression through the shared bradaRoLogger, and replaces the slot. If
 * the showroom has an end time, the section is stored as viewModel.pendingAction and a
 * BradaRoCountdown event is posted with that end time. pendingAction is cleared at the start of
 * every call, so a failed or timeless result leaves it null.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import result.ApiResult
import homerecommend.ImpressionParams
import homerecommend.RecommendEvent
import homerecommend.RecommendTemplate
import analytics.KinesisEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.createProductItem
import org.json.JSONObject
import productitem.PriceInfo
import bradaro.BradaRoSection
import timesaleitem.BradaRoFooter
import app.bradaro.BradaRoProductItem

internal class ShowroomBradaRoLambda(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel,
) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        // pendingAction is cleared before the branch, so a section from an earlier response never
        // survives this call.
        viewModel.pendingAction = null
        if (result is ApiResult.Success) {
            val model = result.value as HomeShowroomResponse
            val impressionLogger = viewModel.impressionLogger.bradaRoLogger
            with(viewModel.itemCalculator) {
                val showroomId = model.showroom?.showroomId ?: 0
                val items = arrayListOf<Any>()
                // A missing sale price becomes 0f and a missing sale rate becomes 0. hidePrice is
                // true only when saleRate is positive, so a rate of 30 hides the price while 0 or
                // null does not.
                val products = model.products?.mapIndexed { index, product ->
                    BradaRoProductItem(
                        showroomId = showroomId,
                        item = createProductItem(product, 1),
                        priceInfo = PriceInfo(
                            price = product.priceSale ?: 0f,
                            saleRate = product.saleRate ?: 0,
                            hidePrice = (product.saleRate ?: 0) > 0
                        ),
                        index = index,
                        unitPosition = template.unitPosition,
                        viewModel = viewModel
                    )
                } ?: emptyList()

                // The shared template is given only the inner product items, not the BradaRo
                // wrappers.
                template.items = products.map { it.item }
                items.addAll(products)
                items.add(
                    BradaRoFooter(
                        showroomId = showroomId,
                        columnCount = columnCount,
                        unitPosition = template.unitPosition,
                        viewModel = viewModel
                    )
                )
                val titleText = model.title ?: ""
                // A missing end time becomes 0L. That value skips the countdown below, and the
                // section still passes it as endAt.
                val endAt = model.showroom?.endTime ?: 0L
                // Positions are one-based, taken from the raw products so they match the item
                // indices.
                val params = ImpressionParams(
                    impressionLogger,
                    model.products?.mapIndexed { index, item ->
                        JSONObject()
                            .apply {
                                put(PropertyKey.position.name, index + 1)
                                put(PropertyKey.product_uuid.name, item.uuid)
                            }
                    } ?: emptyList(),
                    null,
                    false
                )
                val item = BradaRoSection(
                    template = template,
                    id = showroomId,
                    titleText = titleText,
                    endAt = endAt,
                    items = items,
                    params = params,
                    viewModel = viewModel
                )
                // Only a nonzero end time makes this section the pending action and starts the
                // countdown event.
                if (endAt != 0L) {
                    viewModel.pendingAction = item
                    viewModel.postEvent(RecommendEvent.BradaRoCountdown(endAt))
                }
                val eventBuilder = KinesisEvent.Builder()
                eventBuilder.page(PageName.home)
                // The section is fixed to today_hotdeal rather than derived from a TemplateType.
                eventBuilder.section = Section.today_hotdeal
                eventBuilder.event(EventName.IMPRESSION)
                eventBuilder.put(PropertyKey.showroom_id, showroomId)
                eventBuilder.put(PropertyKey.unit_position, template.unitPosition + 1)
                // This is the same bradaRoLogger that was captured as impressionLogger and placed
                // in params.
                viewModel.impressionLogger.bradaRoLogger.impress(params.items, KinesisEvent(eventBuilder))
                viewModel.replaceItem(item)
                HomeRecommendViewModel.addProductPairs(template, viewModel)
            }
        } else {
            // Any non-success result swaps the slot for the product fallback, with pendingAction
            // already null.
            viewModel.replaceWithProduct(template)
        }
    }
}
