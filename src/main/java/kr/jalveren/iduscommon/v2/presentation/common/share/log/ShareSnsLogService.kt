/*
 * Turns share-screen events into click analytics records for the chosen share channel. logEvent
 * accepts any LogEvent, keeps only the four ShareSnsEvent kinds, and takes the shared ShareEvent,
 * the channel and the payback flag from each. It then hands these to logShareSns. logShareSns can
 * also be called directly through the companion. It resolves the page and section, falling back to
 * defaults when they are absent, and files the shared item's id under a property key chosen by
 * share type. Lifecycle and create logging are both switched off for this service.
 */
package kr.jalveren.iduscommon.v2.presentation.common.share.log

import event.LogEvent
import extension.toLogValue
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.common.share.enums.ShareChannel
import kr.jalveren.iduscommon.v2.presentation.common.share.view.ShareSnsActivity
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.jalveren.iduscommon.v2.share.ShareType
import app.share.event.ShareEvent
import sharesns.ShareSnsEvent

/**
 * Bound to the share activity's lifecycle through the base class; it records only the explicit
 * share clicks passed to logEvent.
 */
class ShareSnsLogService(lifecycleOwner: ShareSnsActivity) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * Returning false keeps the base class from recording lifecycle transitions, so this screen
     * emits only share-click records.
     */
    override fun shouldLogLifecycle(): Boolean {
        return false
    }

    /**
     * Returning false suppresses the base class's create-time record as well.
     */
    override fun isCreateLogEnabled(): Boolean {
        return false
    }

    /**
     * Builds one log service per share activity; the activity calls it lazily the first time its
     * view model is created.
     */
    interface LogServiceFactory {
        fun create(activity: ShareSnsActivity): ShareSnsLogService
    }

    /**
     * Any event other than the four ShareSnsEvent kinds returns early and logs nothing. The val
     * locals are each assigned exactly once per branch, which is why the else branch must return
     * instead of falling through.
     */
    override fun logEvent(event: LogEvent) {
        val shareEventInfo: ShareEvent
        val shareChannel: ShareChannel
        val isPayback: Boolean
        when (event) {
            is ShareSnsEvent.First -> {
                shareEventInfo = event.event
                shareChannel = event.channel
                isPayback = event.isPayback
            }
            is ShareSnsEvent.Second -> {
                shareEventInfo = event.event
                shareChannel = event.channel
                isPayback = event.isPayback
            }
            is ShareSnsEvent.Third -> {
                shareEventInfo = event.event
                shareChannel = event.channel
                isPayback = event.isPayback
            }
            is ShareSnsEvent.Fourth -> {
                shareEventInfo = event.event
                shareChannel = event.channel
                isPayback = event.isPayback
            }
            else -> return
        }
        // The uuid wrapper is reduced to its string value here, so logShareSns works only with
        // plain strings.
        logShareSns(
            shareEventInfo.type,
            shareEventInfo.uuid.value(),
            isPayback,
            shareChannel,
            shareEventInfo.page,
            shareEventInfo.section
        )
    }

    companion object {

        /**
         * Worked example: an ARTIST share with null page and section logs page artist_profile and
         * section share_popup. Its properties are is_payback plus artist_uuid set to the uuid. A
         * non-null page or section from the event overrides these defaults.
         */
        fun logShareSns(
            shareType: ShareType,
            sharePropertyUuid: String,
            isPayback: Boolean,
            shareChannel: ShareChannel,
            name: PageName?,
            section: Section?
        ) {
            // Every record is a CLICK on an object of type share_channel, named by the channel
            // constant, for example kakaotalk.
            EventTracker.track(
                pageName = name ?: when (shareType) {
                    // Share types that have no branch here, such as PRODUCT and SEND_COUPON, fall
                    // through to product_detail.
                    ShareType.EXHIBITION -> PageName.showroom
                    ShareType.ARTIST -> PageName.artist_profile
                    ShareType.ARTIST_FEED -> PageName.artist_story_detail
                    ShareType.WEEKLY_ARTIST -> PageName.weekly_artist_detail
                    ShareType.TALK_DETAIL -> PageName.idus_talk_detail
                    ShareType.GIFT_POINT -> PageName.point_send
                    else -> PageName.product_detail
                },
                section = section ?: Section.share_popup,
                eventName = EventName.CLICK,
                objectName = shareChannel.name,
                objectType = ObjectType.share_channel,
                stringProps = mutableMapOf<PropertyKey, Any>(
                    PropertyKey.is_payback to isPayback.toLogValue()
                ).apply {
                    // This when has a branch for each listed share type. GIFT_POINT adds no id, so
                    // its record carries only is_payback.
                    when (shareType) {
                        ShareType.PRODUCT -> this[PropertyKey.product_uuid] = sharePropertyUuid
                        ShareType.EXHIBITION -> this[PropertyKey.showroom_id] = sharePropertyUuid
                        ShareType.ARTIST -> this[PropertyKey.artist_uuid] = sharePropertyUuid
                        ShareType.ARTIST_FEED -> this[PropertyKey.story_uuid] = sharePropertyUuid
                        ShareType.WEEKLY_ARTIST -> this[PropertyKey.weekly_artist_id] = sharePropertyUuid
                        ShareType.TALK_DETAIL -> this[PropertyKey.article_id] = sharePropertyUuid
                        ShareType.SEND_COUPON -> this[PropertyKey.coupon_id] = sharePropertyUuid
                        ShareType.GIFT_POINT -> { }
                    }
                }
            )
        }
    }
}
