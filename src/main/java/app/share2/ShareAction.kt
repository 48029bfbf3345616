package app.share2

import app.share.event.ShareEvent
import kr.zalnobex.me.idus.presentation.share.enums.ShareChannel
import uievent.UiEvent

/**
 * UI events for the share flow; most subclasses carry the shared event, the channel and whether it
 * succeeded.
 */
sealed class ShareAction : UiEvent()  {

    class Requested2(val shareEvent: ShareEvent) : ShareAction()

    /**
     * The share link of [shareEvent]'s item is ready: the popup sends it through [shareChannel]. [succeeded] is the
     * payback choice, carried on to the outcome events as theirs.
     */
    class LinkReady(
        val shareEvent: ShareEvent,
        val shareChannel: ShareChannel,
        val succeeded: Boolean,
        val shortUrl: kr.zalnobex.me.idus.api.model.share.ShortUrl
    ) : ShareAction()

    /** The share button was clicked. */
    object Requested : ShareAction()

    class Shared(
        val shareEvent: ShareEvent,
        val shareChannel: ShareChannel,
        val succeeded: Boolean
    ) : ShareAction()

    class Completed(
        val shareEvent: ShareEvent,
        val shareChannel: ShareChannel,
        val succeeded: Boolean
    ) : ShareAction()

    class Failed(
        val shareEvent: ShareEvent,
        val shareChannel: ShareChannel,
        val succeeded: Boolean
    ) : ShareAction()

    class Cancelled(
        val shareEvent: ShareEvent,
        val shareChannel: ShareChannel,
        val succeeded: Boolean
    ) : ShareAction()

    /**
     * Opened and Dismissed carry no data, so each is a single shared instance.
     */
    object Opened : ShareAction()

    object Dismissed : ShareAction()
}
