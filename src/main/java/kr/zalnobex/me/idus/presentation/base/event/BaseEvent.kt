/*
 * Holds one-shot event streams for view actions, selections and errors. The select and throwable
 * fields read their lazy streams at construction, so only the action stream waits until its getter
 * is first read.
 */
package kr.zalnobex.me.idus.presentation.base.event

import actions.Action
import action.ViewAction
import androidx.lifecycle.LiveData
import app.util3.ConsumableEvent as Event
import events.SingleEvent

class BaseEvent {
    private val _action by lazy { SingleEvent<ViewAction>() }
    private val _select by lazy { SingleEvent<Action>() }
    private val _throwable by lazy { SingleEvent<Throwable>() }

    var selectEvent: LiveData<Event<Action>> = _select
    val throwableEvent: SingleEvent<Throwable> = _throwable

    val action: SingleEvent<ViewAction>
        get() = _action
}
