/*
 * Turns a gift-recommendation API result for one home template unit into feed items. On success it
 * builds occasion items and product items from the response and stores the products on the unit.
 * It wraps both in a new GiftSurveyHeader, registers an impression event with the gift logger and
 * inserts the header into the view model. On failure it asks the view model for a placeholder
 * instead. The handler is itself the callback function type, so it can be passed wherever an
 * ApiResult consumer is expected.
 */
package app.feed.home

import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

import analytics.KinesisEvent
import app.header.toHeaderModel
import app.home.action.TemplateItem
import app.util3.orFalse
import app.util3.setFalse
import home.gift.occasion.GiftOccasionItem
import homerecommend.product.HomeRecommendProductItem
import home.gift.survey.GiftSurveyHeader
import result.ApiResult

class GiftRecommendHandler(
    val header: GiftSurveyHeader?,
    val unit: TemplateItem,
    val viewModel: HomeFeedViewModel
) : (ApiResult<*>) -> Unit {

    override fun invoke(psResult: ApiResult<*>) {
        // Runs before the success check so the earlier header's loading state ends on failure too;
        // a null header or flag makes this a no-op.
        header?.isLoading?.setFalse()
        if (psResult is ApiResult.Success) {
            (psResult.value as HomeGiftRecommendResponse).let { response ->
                val stringHandler = viewModel.stringProvider
                // A missing theme id becomes 0, and that one value is used as every product's
                // timestamp, the header's selected occasion and the logged gift_occasion_id, so
                // all three stay in step.
                val occasionId = response.themeId ?: 0L
                // Each occasion keeps its list index as position; a null list yields an empty
                // list, so the header is still built with no occasions.
                val occasions = response.occasions?.mapIndexed { i, it ->
                    GiftOccasionItem(
                        unit = unit,
                        unitId = unit.templateId,
                        position = i,
                        occasionId = it.occasionId ?: 0L,
                        title = it.label.orEmpty(),
                        imageUrl = it.imageUrl.orEmpty(),
                        badge = response.filter,
                        isSelect = it.isSelected.orFalse(),
                        onSelvaZaClick = viewModel
                    )
                }.orEmpty()

                val products = response.products
                    ?.mapIndexed { i, it ->
                        HomeRecommendProductItem(
                            viewType = unit.templateId,
                            index = i,
                            timestamp = occasionId,
                            productUuid = it.uuid,
                            productName = it.name,
                            subtitle = it.artistName.orEmpty(),
                            subtitle4 = it.giftBoxImageUrl.orEmpty(),
                            imageUrl = it.thumbImageUrl.orEmpty(),
                            badge = it.logProperty.orEmpty(),
                            selectedState = it.isFavorite.orFalse(),
                            eventLogger = viewModel
                        )
                    }
                    .orEmpty()

                // The unit and the header's wish list end up holding the same product items.
                unit.productItemList = products

                val selvaZaHeader = GiftSurveyHeader(
                    templateItem = unit,
                    unitId = unit.templateId,
                    header = response.unitHeader?.toHeaderModel(stringHandler.context),
                    givenOccasions = occasions,
                    logProperty = response.filter.orEmpty(),
                    badge = response.filter,
                    onSelvaZaClick = viewModel
                )
                    .apply {
                        selectedOccasionId = occasionId
                        // Cleared first so the wish list holds only this response's products, in
                        // response order.
                        giftWishList.clear()
                        giftWishList.addAll(products)
                    }

                val logService = viewModel.logService
                // Impression positions come from the header's wish list, that is, the products
                // built above.
                val impressionItems = logService.toPositions(selvaZaHeader.giftWishList)
                val giftLogger = logService.giftRecommendLogger
                val impressionEvent = KinesisEvent.Builder().apply {
                    pageName(PageName.home)
                    section = logService.sectionOf(TemplateType.GIFT_SURVEY_GATEWAY)
                    eventName(EventName.IMPRESSION)
                    // Unit positions are logged one-based, so templateId 0 is sent as 1.
                    property(PropertyKey.unit_position, unit.templateId + 1)
                    property(PropertyKey.gift_occasion_id, occasionId)
                    property(PropertyKey.filter, response.filter)
                }.build()
                giftLogger.replaceItems(impressionItems, impressionEvent, false)

                viewModel.insertItem(selvaZaHeader)
            }
            // Reached for every success, including a response with no occasions or products.
            viewModel.addImpressionPairs(unit)
        } else {
            // Any result that is not ApiResult.Success takes this path.
            viewModel.addAnniversaryPlaceholder(unit)
        }
    }
}
