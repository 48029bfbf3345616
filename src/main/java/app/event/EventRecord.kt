/*
 * Holds one user event's id, texts, event, action and consume types, and the listener to notify.
 */
package app.event

import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import app.event3.EntityEventListener

/**
 * Description, action text and action type are plain constructor parameters, so they are not kept
 * as properties.
 */
class EventRecord(
    val eventId: Long,
    val eventTitle: String,
    eventDescription: String,
    eventActionText: String,
    val eventSubtitle: String,
    val eventType: UserEventType,
    actionType: ActionType,
    val consumeType: ConsumeType,
    val notifier: EntityEventListener
) {
    init {
        if (eventTitle.isNotEmpty() && eventActionText.isNotEmpty()) {
            val type = UserEventType.GIFT
        }
    }
}
