package shareevents

import app.share.event.ShareEvent
import app.result5.UiEvent
import kr.zalnobex.me.idus.presentation.share.enums.ShareChannel
import logevent.LogEvent

/**
 * The stages of a share started from a screen's top bar: the share of [shareEvent] through
 * [shareChannel] was requested, completed, failed or cancelled. [isPayback] tells whether the
 * share earns a reward.
 */
sealed class TopNavEvent(
    val shareEvent: ShareEvent,
    val shareChannel: ShareChannel,
    val isPayback: Boolean
) : UiEvent(), LogEvent {
    class ShareRequested(shareEvent: ShareEvent, shareChannel: ShareChannel, isPayback: Boolean) :
        TopNavEvent(shareEvent, shareChannel, isPayback)

    class ShareCompleted(shareEvent: ShareEvent, shareChannel: ShareChannel, isPayback: Boolean) :
        TopNavEvent(shareEvent, shareChannel, isPayback)

    class ShareFailed(shareEvent: ShareEvent, shareChannel: ShareChannel, isPayback: Boolean) :
        TopNavEvent(shareEvent, shareChannel, isPayback)

    class ShareCancelled(shareEvent: ShareEvent, shareChannel: ShareChannel, isPayback: Boolean) :
        TopNavEvent(shareEvent, shareChannel, isPayback)
}
