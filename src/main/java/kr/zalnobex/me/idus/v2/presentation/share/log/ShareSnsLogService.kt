/*
 * Records share-button clicks from the share screen as Kinesis CLICK events. Each instance is tied
 * to one ShareSnsActivity through assisted injection. logEvent accepts only the four TopNavEvent
 * share outcomes; it pulls out the share event, the channel and the payback flag, and hands them
 * to the companion logShareClick. logShareClick fills in a default page and section when none are
 * given, adds the shared item's id under a property key chosen by share type, and sends the event.
 * Because it sits in the companion, logShareClick can also be called without an instance.
 */
package kr.zalnobex.me.idus.v2.presentation.share.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.util3.toYesNo as toLogString
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.enums.ShareChannel
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import logevent.LogEvent
import shareevents.TopNavEvent

class ShareSnsLogService @AssistedInject constructor(@Assisted lifecycleOwner: ShareSnsActivity) :
    AbsLifeCycleAwareLogService(lifecycleOwner) {

    override fun isCreateLogEnabled(): Boolean = false
    override fun isResumeLogEnabled(): Boolean = false

    override fun logEvent(logEvent: LogEvent) {
        // Requested, completed, failed and cancelled events all carry the same three fields and
        // are logged alike; any other LogEvent returns here without logging.
        val (shareEvent, shareChannel, isPayback) = when (logEvent) {
            is TopNavEvent.ShareRequested -> Triple(logEvent.shareEvent, logEvent.shareChannel, logEvent.isPayback)
            is TopNavEvent.ShareCompleted -> Triple(logEvent.shareEvent, logEvent.shareChannel, logEvent.isPayback)
            is TopNavEvent.ShareFailed -> Triple(logEvent.shareEvent, logEvent.shareChannel, logEvent.isPayback)
            is TopNavEvent.ShareCancelled -> Triple(logEvent.shareEvent, logEvent.shareChannel, logEvent.isPayback)
            else -> return

        }

        // run makes shareEvent the implicit receiver, so pageName and logSection are looked up on
        // it before the enclosing class.
        shareEvent.run {
            logShareClick(
                    shareEvent.shareType,
                    shareEvent.shareItem.uuid,
                    isPayback,
                    shareChannel,
                    pageName,
                    logSection
            )
        }
    }

    companion object {
        /**
         * Example: ARTIST with id "a1", channel kakaotalk and a null page and section gives page
         * artist_profile, section share_popup, object name "kakaotalk", and props holding
         * is_payback plus artist_uuid = "a1". A non-null pageName or section always overrides the
         * defaults.
         */
        fun logShareClick(
                shareType: ShareType,
                sharePropertyUuid: String,
                isPayback: Boolean,
                shareChannel: ShareChannel,
                pageName: PageName?,
                section: Section?
        ) {
            // With the current entries, else only catches SEND_COUPON; a newly added ShareType
            // would also fall to product_detail without a compile error.
            val defaultPageName = when (shareType) {
                ShareType.PRODUCT -> PageName.product_detail
                ShareType.EXHIBITION -> PageName.showroom
                ShareType.ARTIST -> PageName.artist_profile
                ShareType.ARTIST_FEED -> PageName.artist_story_detail
                ShareType.WEEKLY_ARTIST -> PageName.weekly_artist_detail
                ShareType.TALK_DETAIL -> PageName.idus_talk_detail
                ShareType.GIFT_POINT -> PageName.point_send
                else -> PageName.product_detail
            }

            val defaultSection = section ?: Section.share_popup
            val defaultPageNameValue = pageName ?: defaultPageName

            // is_payback is always present; the item id is added below only when its share type
            // has a key.
            val propertyKeyHashMap = mutableMapOf(PropertyKey.is_payback to isPayback.toLogString())
            // Because this when is used as an expression without else, it must cover every
            // ShareType, so a new entry will not compile until it is given a key or null.
            when (shareType) {
                ShareType.PRODUCT -> PropertyKey.product_uuid
                ShareType.EXHIBITION -> PropertyKey.showroom_id
                ShareType.ARTIST -> {
                    PropertyKey.artist_uuid
                }
                ShareType.ARTIST_FEED -> PropertyKey.story_uuid
                ShareType.WEEKLY_ARTIST -> PropertyKey.weekly_artist_id
                ShareType.TALK_DETAIL -> PropertyKey.article_id
                // There is no key, so GIFT_POINT logs only is_payback and the id is dropped.
                ShareType.GIFT_POINT -> null
                ShareType.SEND_COUPON -> PropertyKey.coupon_id
            }?.let {
                propertyKeyHashMap[it] = sharePropertyUuid
            }


            KinesisLogger.logEvent(
                    pageName = defaultPageNameValue,
                    section = defaultSection,
                    eventName = EventName.CLICK,
                    objectName = shareChannel.name,
                    objectType = ObjectType.share_channel,
                    stringProps = propertyKeyHashMap
            )
        }
    }

    /**
     * Dagger generates this factory; the activity passes itself in as the lifecycle owner.
     */
    @AssistedFactory
    interface LogServiceFactory {
        fun create(lifecycleAwareLogOwner: ShareSnsActivity): ShareSnsLogService
    }
}
