/*
 * Sends Kinesis analytics for the my-information fragment on page my_page. Create and resume
 * logging are both switched on, and their hooks log VIEW and RESUME events. logEvent tests the
 * event against each supported click type in turn and issues a single KinesisLogger.log call with
 * the matching section, object name and object type; events that match none are not logged.
 * impressionLogger is built lazily on first use and ties a list impression logger for the
 * recent-viewed section to the fragment's lifecycle.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.main.log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.s0_2
import helper.KinesisEventHelper
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.v2.presentation.myinfo.main.view.MyInformationFragment
import logevent.LogEvent
import myinfoevent.MyInformationEvent
import tooltip.TooltipEvent

class MyInformationLogService(
    lifecycleOwner: MyInformationFragment
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    interface MyInformationLogServiceFactory

    override fun isCreateLogEnabled(): Boolean = true

    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Built once under the default synchronized lazy. The builder is set to page my_page and
     * section recent_viewed, and the IMPRESSION event made from it is passed, together with the
     * fragment's lifecycle, to ListImpressionLogger.
     */
    val impressionLogger by lazy {
        val lifecycle = (this.lifecycleOwner as LifecycleOwner).lifecycle
        val builder = s0_2.d(lifecycle, "lifecycleOwner.lifecycle").apply {
            pageName(PageName.my_page)
            section = Section.recent_viewed
        }
        val event = KinesisEventHelper.buildWith(builder, EventName.IMPRESSION, builder)
        ListImpressionLogger(
            lifecycle,
            event
        )
    }

    override fun logEvent(event: LogEvent) {
        // Positions are logged one-based, so the item at position 0 is sent as 1; a null product
        // uuid becomes an empty object name.
        if (event is MyInformationEvent.RecentViewedProductClick) {
            KinesisLogger.log(
                pageName = PageName.my_page,
                section = Section.recent_viewed,
                eventName = EventName.CLICK,
                objectName = event.productUuid.orEmpty(),
                objectType = ObjectType.product_uuid,
                stringProps = mapOf(
                    PropertyKey.position to
                    event.position + 1
                )
            )
        } else if (event is MyInformationEvent.RecentViewedSeeAllClick) {
            // The see-all click carries only an object name, with no object type or properties.
            KinesisLogger.log(
                pageName = PageName.my_page,
                section = Section.recent_viewed,
                eventName = EventName.CLICK,
                objectName = Object.see_all.name
            )
        } else if (event is MyInformationEvent.UserEventBannerClick) {
            val item = event.banner
            // Only OFFER and FREQUENCY banners are logged; every other type is dropped.
            when (item.type) {
                UserEventType.OFFER -> {
                    // Offer clicks use the offer_banner section and attach the banner type name
                    // under offer_type.
                    KinesisLogger.log(
                        pageName = PageName.my_page,
                        section = Section.offer_banner,
                        eventName = EventName.CLICK,
                        objectName = item.id.toString(),
                        objectType = ObjectType.offer_id,
                        stringProps = android.support.v4.media.session.a_2.d(
                            PropertyKey.offer_type,
                            item.type.name
                        )
                    )
                }
                UserEventType.FREQUENCY -> {
                    // Unlike the offer branch, the id goes through toInt before becoming the
                    // object name.
                    KinesisLogger.log(
                        pageName = PageName.my_page,
                        section = Section.freq_event,
                        eventName = EventName.CLICK,
                        objectName = item.id.toInt().toString(),
                        objectType = ObjectType.freq_event_id
                    )
                }
                else -> {}
            }
        } else if (event is MyInformationEvent.OrderListClick) {
            KinesisLogger.log(
                pageName = PageName.my_page,
                eventName = EventName.CLICK,
                objectName = Object.order_list.name
            )
        } else if (event is MyInformationEvent.ReviewableClick) {
            // Shares its object name with the tooltip click below; only the tooltip click carries
            // a section.
            KinesisLogger.log(
                pageName = PageName.my_page,
                eventName = EventName.CLICK,
                objectName = Object.review_reviewable.name
            )
        } else if (event is TooltipEvent.ReviewTooltipClick) {
            KinesisLogger.log(
                pageName = PageName.my_page,
                section = Section.tooltip,
                eventName = EventName.CLICK,
                objectName = Object.review_reviewable.name
            )
        } else if (event is MyInformationEvent.GiftGivenClick ||
            event is MyInformationEvent.VipClubClick ||
            event is MyInformationEvent.TeamVipClubClick ||
            event is MyInformationEvent.PointSendClick ||
            event is MyInformationEvent.FrequencyClick ||
            event is MyInformationEvent.ArtistCatClick ||
            event is MyInformationEvent.IdusShareClick ||
            event is MyInformationEvent.InviteFriendsClick ||
            event is MyInformationEvent.GroupOrderClick ||
            event is MyInformationEvent.DorveZoClick ||
            event is MyInformationEvent.GiftCardGivenClick) {
            if (event is MyInformationEvent.FavoriteListClick) {
                return
            }

            // The object name follows the event type, and DorveZoClick is reported as
            // gift_card_point; an event with no mapping returns without logging.
            KinesisLogger.log(
                pageName = PageName.my_page,
                eventName = EventName.CLICK,
                objectName = when(event) {
                    is MyInformationEvent.GiftGivenClick -> Object.gift_given.name
                    is MyInformationEvent.VipClubClick -> Object.vip_club.name
                    is MyInformationEvent.TeamVipClubClick -> Object.team_vip_club.name
                    is MyInformationEvent.PointSendClick -> Object.point_send.name
                    is MyInformationEvent.FrequencyClick -> Object.frequency.name
                    is MyInformationEvent.ArtistCatClick -> Object.artist_cat.name
                    is MyInformationEvent.IdusShareClick -> Object.idus_share.name
                    is MyInformationEvent.InviteFriendsClick -> Object.invite_friends.name
                    is MyInformationEvent.GroupOrderClick -> Object.group_order.name
                    is MyInformationEvent.GiftCardGivenClick -> Object.gift_card_given.name
                    is MyInformationEvent.DorveZoClick -> Object.gift_card_point.name
                    is MyInformationEvent.FavoriteListClick -> Object.favorite_list.name
                    is MyInformationEvent.FavoriteArtistsClick -> Object.favorite_artists.name
                    else -> return
                }
            )
        }
    }

    /**
     * Logs a VIEW of my_page with no section or object.
     */
    override fun logOnCreate() {
        KinesisLogger.log(
            pageName = PageName.my_page,
            eventName = EventName.VIEW
        )
    }

    /**
     * Logs a RESUME of my_page in the same form.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.my_page,
            eventName = EventName.RESUME
        )
    }
}
