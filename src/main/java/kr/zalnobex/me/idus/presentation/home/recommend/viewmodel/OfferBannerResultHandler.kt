/*
 * Turns an offer banner result into an offer banner section built from the first banner only. It
 * sends a background event for that banner to the Kinesis log and then publishes the section; a
 * non-success result shows the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homesection.HomeSectionState
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.v2.api.model.main.OfferBannerResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import offerbanner.OfferBannerSection
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class OfferBannerResultHandler(
    private val viewModel: HomeRecommendViewModel,
    private val section: HomeSectionState
) : (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        if (response is Resource.Success<*>) {
            val data = response.data as OfferBannerResponse
            // Only the first banner is used. getOrNull keeps a null or empty list from throwing,
            // and every field then falls back to a default.
            val firstEvent = data.banners?.getOrNull(0)
            // With no banner the id is 0, so both the section and the logged object name use 0.
            val bannerId = firstEvent?.id ?: 0L
            val bannerImageUrl = firstEvent?.imageUrl.orEmpty()
            val bannerTitle = firstEvent?.title.orEmpty()
            val bannerAppLink = firstEvent?.scheme.orEmpty()
            val eventType = firstEvent?.type ?: UserEventType.UNKNOWN
            val actionStatus = firstEvent?.consumeType ?: ConsumeType.NONE

            val offerBannerSection = OfferBannerSection(
                section,
                bannerId,
                bannerImageUrl,
                bannerTitle,
                bannerAppLink,
                eventType,
                actionStatus,
                viewModel
            )

            // The event is sent before the section is published. Its offer type is the enum name,
            // which is UNKNOWN when no banner exists.
            KinesisLogger.send(
                pageName = PageName.home,
                section = Section.offer_banner,
                eventName = EventName.BG,
                objectName = bannerId.toString(),
                objectType = ObjectType.offer_id,
                stringProps = mapOf(PropertyKey.offer_type to eventType.name)
            )

            viewModel.updateItem(offerBannerSection)
        } else {
            viewModel.showPlaceholder(section)
        }
    }
}
