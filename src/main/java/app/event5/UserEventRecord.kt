package app.event5

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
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
}
