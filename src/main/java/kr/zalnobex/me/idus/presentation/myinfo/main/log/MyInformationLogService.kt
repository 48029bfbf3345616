/*
 * Records my-page analytics through KinesisLogger, with every call tagged PageName.my_page.
 * BaseLogService calls onPageView, onPageResume and onAction, and each logs a view, resume or
 * click event. onAction turns a click action into an object name, and some clicks also carry a
 * section, object type or properties. The two overridden flags switch on automatic and impression
 * tracking, and impressionLogger supplies a lifecycle-bound logger for recently viewed impressions
 * that is built on first access.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.log

import Di.Action
import logservice.BaseLogService
import impression.ImpressionLogger
import Vd.DplusBannerAction
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import tx.MyInformationAction

class MyInformationLogService(lifecycleOwner: LifecycleOwner) : BaseLogService(lifecycleOwner) {
    /**
     * These overrides opt this page into the base class's automatic tracking and impression
     * tracking.
     */
    override val autoTrackEnabled = true
    override val impressionTrackingEnabled = true

    override fun onPageView() {
        KinesisLogger.log(
            eventName = EventName.VIEW,
            pageName = PageName.my_page
        )
    }

    override fun onPageResume() {
        KinesisLogger.log(
            eventName = EventName.RESUME,
            pageName = PageName.my_page
        )
    }

    /**
     * Dispatches on the action's concrete type, and an action that matches no branch produces no
     * log.
     */
    override fun onAction(action: Action) {
        when(action) {
            is MyInformationAction.ProductClick -> {
                // Position is sent one-based, so the first recently viewed product, at position 0,
                // is logged as 1.
                KinesisLogger.log(
                    pageName = PageName.my_page,
                    section = Section.recent_viewed,
                    eventName = EventName.CLICK,
                    objectName = action.uuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(PropertyKey.position to (action.position + 1))
                )
            }
            is MyInformationAction.SeeAll -> {
                KinesisLogger.log(
                    pageName = PageName.my_page,
                    section = Section.recent_viewed,
                    eventName = EventName.CLICK,
                    objectName = "see_all"
                )
            }
            is MyInformationAction.FrequencyOrOffer -> {
                val type = action.item.type
                val objectId = action.item.id

                // Only OFFER and FREQUENCY events are logged, and any other UserEventType falls
                // through the empty else branch.
                when (type) {
                    UserEventType.OFFER -> {
                        // Offer clicks also carry the event type's name under offer_type, with the
                        // raw id as the object name.
                        KinesisLogger.log(
                            pageName = PageName.my_page,
                            section = Section.offer_banner,
                            eventName = EventName.CLICK,
                            objectName = objectId.toString(),
                            objectType = ObjectType.offer_id,
                            stringProps = mapOf(PropertyKey.offer_type to type.name)
                        )
                    }
                    UserEventType.FREQUENCY -> {
                        // The frequency event id goes through toInt before being turned into a
                        // string, so the object name is written in integer form.
                        KinesisLogger.log(
                            pageName = PageName.my_page,
                            section = Section.freq_event,
                            eventName = EventName.CLICK,
                            objectName = objectId.toInt().toString(),
                            objectType = ObjectType.freq_event_id
                        )
                    }
                    else -> {}
                }
            }
            is MyInformationAction.OrderList -> {
                KinesisLogger.log(
                    pageName = PageName.my_page,
                    eventName = EventName.CLICK,
                    objectName = "order_list"
                )
            }
            is MyInformationAction.Anniversary,
            is MyInformationAction.GiftGiven,
            is MyInformationAction.PointSend,
            is MyInformationAction.Frequency,
            is MyInformationAction.ArtistCat,
            is MyInformationAction.IdusShare,
            is MyInformationAction.InviteFriends,
            is MyInformationAction.GiftCardGiven,
            is MyInformationAction.DorveZo,
            is MyInformationAction.DplusMembership -> {
                // Maps each grouped action to a fixed object name and then logs one click; the
                // else branch yields null, which skips logging. DorveZo is logged as
                // gift_card_point, not under its own name.
                when (action) {
                    is MyInformationAction.Anniversary -> "anniversary_list"
                    is MyInformationAction.GiftGiven -> "gift_given"
                    is MyInformationAction.PointSend -> "point_send"
                    is MyInformationAction.Frequency -> "frequency"
                    is MyInformationAction.ArtistCat -> "artist_cat"
                    is MyInformationAction.IdusShare -> "idus_share"
                    is MyInformationAction.InviteFriends -> "invite_friends"
                    is MyInformationAction.GiftCardGiven -> "gift_card_given"
                    is MyInformationAction.DorveZo -> "gift_card_point"
                    is MyInformationAction.DplusMembership -> "dplus_membership"
                    else -> null
                }?.let { targetName ->
                    KinesisLogger.log(
                        pageName = PageName.my_page,
                        eventName = EventName.CLICK,
                        objectName = targetName
                    )
                }
            }
            is MyInformationAction.MyGrade -> {
                KinesisLogger.log(
                    pageName = PageName.my_page,
                    eventName = EventName.CLICK,
                    objectName = "my_grade"
                )
            }
            is MyInformationAction.ReviewReviewable -> {
                KinesisLogger.log(
                    pageName = PageName.my_page,
                    eventName = EventName.CLICK,
                    objectName = "review_reviewable"
                )
            }
            is DplusBannerAction.Click -> {
                // DplusBannerAction is not a MyInformationAction, so this branch logs the banner's
                // own click action alongside the my-page actions.
                KinesisLogger.log(
                    pageName = PageName.my_page,
                    eventName = EventName.CLICK,
                    objectName = "dplus_banner"
                )
            }
            is MyInformationAction.MidBanner -> {
                // Uses the same object name as the DplusMembership click, and only the mid_banner
                // log label separates the two events.
                KinesisLogger.log(
                    logLabel = LogLabel.mid_banner,
                    pageName = PageName.my_page,
                    eventName = EventName.CLICK,
                    objectName = "dplus_membership"
                )
            }
        }
    }

    /**
     * Built only when value is first read, so no ImpressionLogger exists until it is used. It
     * observes the owner's lifecycle, and its event template is preset to my_page, the
     * recent_viewed section and the IMPRESSION event.
     */
    val impressionLogger: Lazy<ImpressionLogger> = lazy {
        ImpressionLogger(
            lifecycle = lifecycleOwner.lifecycle,
            event = LogEvent.build {
                setPage(PageName.my_page)
                section = Section.recent_viewed
                setEvent(EventName.IMPRESSION)
            }
        )
    }
}
