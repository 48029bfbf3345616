/*
 * Logs share outcomes. A lifecycle-bound observer maps each of four ShareAction results to one
 * click event through trackShare. trackShare fills in the page and section when the event lacks
 * them and attaches the shared item's id under a key chosen by share type. Other UI events are
 * ignored.
 */
package app.share

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import app.share2.ShareAction
import app.util3.toYesNo
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.enums.ShareChannel
import uievent.UiEvent

class ShareEventHandler(lifecycle: x_2) : BaseLogObserver(lifecycle) {
    fun interface ShareHandlerFactory {
        fun create(lifecycle: x_2): ShareEventHandler
    }

    companion object {
        @JvmStatic
        fun trackShare(
            shareType: ShareType, sharePropertyUuid: String, isPayback: Boolean,
            shareChannel: ShareChannel, pageName: PageName?, section: Section?,
        ) {
            var pageName = pageName
            // A missing page is inferred from the share type; SEND_COUPON reaches the else branch
            // and logs as product_detail.
            if (pageName == null) {
                pageName = when (shareType) {
                    ShareType.PRODUCT -> PageName.product_detail
                    ShareType.EXHIBITION -> PageName.showroom
                    ShareType.ARTIST -> PageName.artist_profile
                    ShareType.ARTIST_FEED -> PageName.artist_story_detail
                    ShareType.WEEKLY_ARTIST -> PageName.weekly_artist_detail
                    ShareType.TALK_DETAIL -> PageName.idus_talk_detail
                    ShareType.GIFT_POINT -> PageName.point_send
                    else -> PageName.product_detail
                }
            }
            val eventName = EventName.CLICK
            // A missing section defaults to share_popup, and the object id is the channel's enum
            // name.
            val logSection = section ?: Section.share_popup
            val objectId = shareChannel.name
            val objectType = ObjectType.share_channel
            var propertyKey2: PropertyKey?
            val properties: MutableMap<PropertyKey, Any?> =
                mutableMapOf(PropertyKey.is_payback to isPayback.toYesNo())
            // This when has no else and lists every ShareType, so a new type won't compile until
            // it is given a key here.
            propertyKey2 = when (shareType) {
                ShareType.PRODUCT -> PropertyKey.product_uuid
                ShareType.EXHIBITION -> PropertyKey.showroom_id
                ShareType.ARTIST -> PropertyKey.artist_uuid
                ShareType.ARTIST_FEED -> PropertyKey.story_uuid
                ShareType.WEEKLY_ARTIST -> PropertyKey.weekly_artist_id
                ShareType.TALK_DETAIL -> PropertyKey.article_id
                ShareType.GIFT_POINT -> null
                ShareType.SEND_COUPON -> PropertyKey.coupon_id
            }
            // GIFT_POINT maps to null, so the uuid of a point gift is not logged. For example, an
            // ARTIST share of "u1" logs is_payback plus artist_uuid = "u1".
            if (propertyKey2 != null) {
                properties[propertyKey2] = sharePropertyUuid
            }
            logEvent(
                null, pageName, logSection, null, eventName, objectId, objectType, null,
                properties, null, null, null
            )
        }
    }

    override fun onEvent(uiEvent: UiEvent) {
        // All four results log the same way and differ only in which action carried them; any
        // other event does nothing.
        when (uiEvent) {
            is ShareAction.Completed -> {
                val e: ShareAction.Completed = uiEvent
                trackShare(
                    e.shareEvent.shareType, e.shareEvent.shareItem.uuid, e.succeeded,
                    e.shareChannel, e.shareEvent.pageName, e.shareEvent.logSection
                )
            }

            is ShareAction.Cancelled -> {
                val e: ShareAction.Cancelled = uiEvent
                trackShare(
                    e.shareEvent.shareType, e.shareEvent.shareItem.uuid, e.succeeded,
                    e.shareChannel, e.shareEvent.pageName, e.shareEvent.logSection
                )
            }

            is ShareAction.Shared -> {
                val e: ShareAction.Shared = uiEvent
                trackShare(
                    e.shareEvent.shareType, e.shareEvent.shareItem.uuid, e.succeeded,
                    e.shareChannel, e.shareEvent.pageName, e.shareEvent.logSection
                )
            }

            is ShareAction.Failed -> {
                val e: ShareAction.Failed = uiEvent
                trackShare(
                    e.shareEvent.shareType, e.shareEvent.shareItem.uuid, e.succeeded,
                    e.shareChannel, e.shareEvent.pageName, e.shareEvent.logSection
                )
            }
        }
    }

    /**
     * Both this and canGoBack return false unconditionally.
     */
    fun isSaveable(): Boolean {
        return false
    }

    fun canGoBack(): Boolean {
        return false
    }
}
