/*
 * Converts an offer-banner response into a single OfferBannerItem, logs a banner event for it, and
 * puts the item into the view model's list for the template. A failed result falls back to
 * replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import hometemplate.RecommendTemplate
import offerbanner.OfferBannerItem
import result.ApiResult
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.v2.api.model.main.OfferBannerResponse

/**
 * 이벤트 배너 전시 API 결과 처리
 */
internal class OfferBannerResultHandler(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            val response = result.value as OfferBannerResponse
            // Only the first banner is used. When banners is null the offer is null, and every
            // field below takes its default: id 0, empty strings, the UNKNOWN event type and the
            // NONE consume type.
            val offer = response.banners?.first()
            val bannerItem = OfferBannerItem(
                template = template,
                offerId = offer?.id ?: 0,
                appScheme = offer?.linkAppScheme.orEmpty(),
                bannerTitle = offer?.title.orEmpty(),
                imageUrl = offer?.imageUrl.orEmpty(),
                eventType = offer?.type ?: UserEventType.UNKNOWN,
                consumeType = offer?.consumeType ?: ConsumeType.NONE,
                viewModel = viewModel
            )
            // The event is built from the finished item, so a missing offer is logged with object
            // name "0" and offer type UNKNOWN.
            KinesisLogger.logEvent(
                pageName = PageName.home,
                section = Section.offer_banner,
                eventName = EventName.BG,
                objectName = bannerItem.offerId.toString(),
                objectType = ObjectType.offer_id,
                stringProps = mapOf(
                    PropertyKey.offer_type to bannerItem.eventType.name
                )
            )
            viewModel.replaceItem(bannerItem)
        } else {
            viewModel.replaceWithProduct(template)
        }
    }
}
