/*
 * Builds the gift recommendation gateway section from an ApiResult. It first resets the state
 * field of any item captured through itemRef, then shows a placeholder on any non-success result.
 * On success it maps occasions and products into view items and stores the products on the shared
 * section state. It assembles a GiftRecommendItem with the response's category occasion selected
 * and sends one impression batch with a GIFT_SURVEY_GATEWAY event. Last, it sets the section and
 * finishes loading.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import binding.FieldBinder
import gift.GiftRecommendItem
import obviria.ObviRiaItem
import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.toSpannable
import kr.zalnobex.me.idus.presentation.home.recommend.log.HomeRecommendLogService
import logging.LogBuilderUtils
import occasion.GiftOccasionItem
import org.json.JSONObject
import result.ApiResult
import kv.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class GiftRecommendHandler(
    private val itemRef: GiftRecommendItem?,
    private val sectionState: HomeSectionState,
    private val viewModel: HomeRecommendViewModel
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(resource: ApiResult<*>) {
        if (itemRef != null) {
            // The reset runs before the success check, so a failed result also resets the captured
            // item's stateField.
            FieldBinder.reset(itemRef.stateField)
        }

        if (resource !is ApiResult.Success) {
            viewModel.showPlaceholder(sectionState)
            return
        }

        val data = resource.data as HomeGiftRecommendResponse

        // 선물 카테고리가 아닌 경우(null) ID는 0L로 처리
        var calleRelId = data.calleRelCategoryId ?: 0L

        // A null giftOccasions list yields no occasions. Each occasion keeps its index in the
        // response, and a missing occasionUuid becomes 0L.
        val giftOccasions = data.giftOccasions?.mapIndexed { index, calleRel ->
            GiftOccasionItem(
                state = sectionState,
                position = sectionState.position,
                index = index,
                occasionId = calleRel.occasionUuid ?: 0L,
                title = calleRel.occasionName.orEmpty(),
                imageUrl = calleRel.imageUrl.orEmpty(),
                hasBadge = calleRel.hasBadge == true,
                filter = data.rcmdTempType,
                viewModel = viewModel
            )
        }.orEmpty()

        // Each product item is tagged with the same calleRelId and its own index in the response.
        // A null products list gives no products, and the shared section state then holds an empty
        // list.
        val giftProducts = data.products?.mapIndexed { index, product ->
            ObviRiaItem(
                position = sectionState.position,
                index = index,
                calleRelId = calleRelId,
                imageUrl = product.productPhotoUrls,
                productName = product.productName,
                productUuid = product.productUuid.orEmpty(),
                shopUuid = product.shopUuid.orEmpty(),
                hasFreeShipping = product.hasFreeShipping == true,
                badgeLabel = product.badgeLabel.orEmpty(),
                filter = data.rcmdTempType,
                viewModel = viewModel
            )
        }.orEmpty()
        sectionState.products = giftProducts

        // The products list is cleared before giftProducts are added, so whatever the item starts
        // with is dropped. It ends up holding exactly the mapped products in response order, and
        // the occasion matching calleRelId is selected first.
        val giftRecommendItem = GiftRecommendItem(
            state = sectionState,
            position = sectionState.position,
            introPhrase = data.mainTitle.toSpannable(""),
            registeredOccasion = data.subTitle.toSpannable(""),
            giftOccasions = giftOccasions,
            impressionLog = data.impressionViewLog.orEmpty(),
            filter = data.rcmdTempType,
            viewModel = viewModel
        ).also { item ->
            item.selectOccasion(calleRelId)
            item.products.clear()
            item.products.addAll(giftProducts)

            calleRelId = data.calleRelCategoryId ?: 0L
        }

        val logService = viewModel.logService
        // Impression positions are 1-based from each product's index, so the first product (index
        // 0) logs position 1.
        val impressionLogs = giftRecommendItem.products.map {
            JSONObject().apply {
                put("position", it.index + 1)
                put("product_uuid", it.productUuid)
                put("product_log_detail", it.logDetail)
            }
        }
        val builder = LogEvent.Builder()
        builder.page(PageName.home)
        builder.section = HomeRecommendLogService.sectionOf(TemplateType.GIFT_SURVEY_GATEWAY)
        builder.event(EventName.IMPRESSION)
        // unit_position is also 1-based: a section at position 2 is logged as 3.
        builder.put(PropertyKey.unit_position, sectionState.position + 1)
        // gift_occasion_id carries the response's category id, or 0L when it is absent.
        builder.put(PropertyKey.gift_occasion_id, calleRelId)
        logService.impressionLogger.sendImpressions(
            impressionLogs,
            LogBuilderUtils.putAndBuild(builder, PropertyKey.filter, data.rcmdTempType, builder)
        )

        // The section is set only after the impression batch is sent. finishLoad comes last and,
        // like the batch, is reached only on success.
        viewModel.setSection(giftRecommendItem)
        viewModel.finishLoad(sectionState)
    }
}
