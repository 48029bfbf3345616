package app.event5

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEvent
import kr.zalnobex.me.idus.api.model.event.UserEventType

/**
 * actionType and event are constructor parameters only and are not kept as properties.
 */
class UserEventRecord(
    val eventId: Long,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val highlighted: Boolean,
    val label: String?,
    val enabled: Boolean,
    val detail: String?,
    val eventType: UserEventType,
    actionType: ActionType,
    val consumeType: ConsumeType,
    val watchingId: String,
    event: UserEvent?,
    val payload: EntityEventListener?,
) {
    /**
     * Mutable flags and hooks set after construction; all start unset. [listener] is an action
     * waiting for the main screen to resume; [callback] dismisses the sheet showing this record.
     */
    var handled = false
    var listener: (() -> Any?)? = null
    var callback: (() -> Any?)? = null

    // What the event sheet's binding (EventBannerBinding) shows, taken from the event as it came:
    /** The sheet shows the event's image alone (style IMAGE_ONLY) instead of its titled content block. */
    @JvmField val imageOnly: Boolean = event?.viewStyle == EventViewStyle.IMAGE_ONLY
    /** The coupon row shows for an event whose action is a coupon. */
    @JvmField val couponVisible: Boolean = actionType == ActionType.COUPON
    /** The action button's text: the event's action button label. */
    @JvmField val buttonText: String? = label
}
