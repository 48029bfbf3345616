/*
 * Handles a showroom response by building product items plus a footer into a ShowroomSection. It
 * also logs an impression event and replaces the slot in the view model. Each template gets one
 * impression logger, cached in showroomLoggers. The order is fixed: ImpressionLoggerReady is
 * posted, then impress is called with the Kinesis event, then the section replaces the slot, and
 * finally addProductPairs runs. A non-success result falls back to replaceWithProduct.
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
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.createProductItem
import org.json.JSONObject
import showroom.ShowroomSection
import showroomitem.ShowroomFooter
import showroomitem.ShowroomProductItem

internal class ShowRoomLambda(private val template: RecommendTemplate, private val viewModel: HomeRecommendViewModel) :
    (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        if (result is ApiResult.Success) {
            with(viewModel.logService) {
                // getOrPut keys on the template, so a repeated call for the same template reuses
                // the existing logger. A new one is created only on the first call.
                var impressionHelper =
                    viewModel.impressionLogger.showroomLoggers.getOrPut(template) {
                        createListImpressionLogger(TemplateType.SHOWROOM)
                    }
                val model = result.value as HomeShowroomResponse
                with(viewModel.itemCalculator) {
                    // A missing showroom gives id 0, and every item and the logged event then use
                    // that id.
                    val showroomId = model.showroom?.showroomId ?: 0
                    val items = arrayListOf<Any>()
                    val products = model.products?.mapIndexed { index, product ->
                        ShowroomProductItem(
                            showroomId = showroomId,
                            item = createProductItem(product),
                            index = index,
                            position = template.unitPosition,
                            sameUnitPosition = template.sameUnitPosition,
                            viewModel = viewModel
                        )
                    } ?: emptyList()
                    // The shared template is given only the inner product items, not the showroom
                    // wrappers.
                    template.items = products.map { it.item }
                    items.addAll(products)
                    // The footer is always appended last and takes rowCount from the item
                    // calculator that is the receiver here.
                    items.add(
                        ShowroomFooter(
                            showroomId = showroomId,
                            rowcount = rowCount,
                            unitPosition = template.unitPosition,
                            sameUnitPosition = template.sameUnitPosition,
                            viewModel = viewModel
                        )
                    )
                    val titleText = model.title ?: ""
                    // Params are built from the raw model.products, so their indices match the
                    // product items. Positions are one-based. The event slot is null and the flag
                    // is false.
                    val params = ImpressionParams(
                        impressionHelper,
                        model.products?.mapIndexed { index, item ->
                            JSONObject().apply {
                                put(PropertyKey.position.name, index + 1)
                                put(PropertyKey.product_uuid.name, item.uuid)
                            }
                        } ?: emptyList(),
                        null,
                        false
                    )
                    val item = ShowroomSection(template, showroomId, titleText, items, params, viewModel)
                    // The logger is announced before any impression is recorded with it.
                    viewModel.postEvent(RecommendEvent.ImpressionLoggerReady(impressionHelper))
                    val eventBuilder = KinesisEvent.Builder()
                    eventBuilder.page(PageName.home)
                    eventBuilder.section = TemplateType.SHOWROOM.toSection()
                    eventBuilder.event(EventName.IMPRESSION)
                    eventBuilder.put(PropertyKey.showroom_id, showroomId)
                    // Template positions are zero-based and logged one-based; for example,
                    // sameUnitPosition 2 is logged as 3.
                    eventBuilder.put(PropertyKey.same_unit_position, template.sameUnitPosition + 1)
                    eventBuilder.put(PropertyKey.unit_position, template.unitPosition + 1)
                    impressionHelper.impress(params.items, KinesisEvent(eventBuilder))
                    viewModel.replaceItem(item)
                    HomeRecommendViewModel.addProductPairs(template, viewModel)
                }
            }
        } else {
            // Any non-success result swaps the slot for the product fallback.
            viewModel.replaceWithProduct(template)
        }
    }
}
