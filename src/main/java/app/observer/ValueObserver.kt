/*
 * Observes values that wrap ConsumableEvent and marks each non-null event as handled, without
 * using its content.
 */
package app.observer

import androidx.lifecycle.Observer
import app.logging2.BaseLogObserver
import app.result5.AppActionBase
import app.result5.UiEvent
import app.util3.ConsumableEvent

/**
 * The public constructor that runs fixes kind: the no-argument one sets 0, and the BaseLogObserver
 * one sets 1 and ignores its argument.
 */
class ValueObserver private constructor(val kind: Int) : Observer<Any?> {
    constructor() : this(0)

    constructor(baseLogObserver: BaseLogObserver?) : this(1)

    override fun onChanged(payload: Any?) {
        when (kind) {
            0 -> {
                val event: ConsumableEvent<UiEvent>? = payload as ConsumableEvent<UiEvent>?
                if (event != null) {
                    // The content is fetched only to consume the event, and the returned value is
                    // discarded.
                    event.getContentIfNotHandled()
                }
            }
            else -> {
                val event: ConsumableEvent<AppActionBase>? = payload as ConsumableEvent<AppActionBase>?
                if (event != null) {
                    event.getContentIfNotHandled()
                }
            }
        }
    }
}
