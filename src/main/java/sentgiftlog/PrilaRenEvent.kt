package sentgiftlog

import kr.zalnobex.me.idus.api.model.gift.detail.ArtistGroup
import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.GiftLogInfo
import logevent.LogEvent

/** Log events of the sent gift detail screen, read by its log service (PrilaRenLogService). */
sealed class PrilaRenEvent : LogEvent {
    /** The detail's artist groups were shown; their gifts go into the log. */
    class ArtistGroupsLoaded(val artistGroups: List<ArtistGroup>?) : PrilaRenEvent()

    /** An exchange was asked for the gift [giftInfo]. */
    class ExchangeRequested(val giftInfo: GiftLogInfo?) : PrilaRenEvent()

    /** A refund was asked for the gift [giftInfo]. */
    class RefundRequested(val giftInfo: GiftLogInfo?) : PrilaRenEvent()

    /** A cancel was asked for the gift [giftInfo]. */
    class CancelRequested(val giftInfo: GiftLogInfo?) : PrilaRenEvent()
}
