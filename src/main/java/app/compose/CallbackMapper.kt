/*
 * Maps one call to one of three actions chosen by kind. Kinds 0 and 1 read the item at the given
 * index of items and pass it to the callback, together with the index for kind 1. Any other kind
 * treats items as a view model and callback as live data. In that case an event not yet handled is
 * logged through the view model's logger, and its content is wrapped anew and passed to the live
 * data.
 */
package app.compose

import androidx.lifecycle.MutableLiveData
import app.event3.BaseEventViewModel
import app.events.UiEvent
import app.util3.ConsumableEvent as Event
import app.util3.UiEventLogger
import animation.w0_2
import co.o_2
import app.compose.content.e3_2
import ro.k_2

class CallbackMapper(
    val callback: Any,
    val kind: Int,
    val items: Any
) : k_2 {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val idx = (p1 as Number).toInt()
                return (callback as w0_2).invoke((items as List<*>)[idx])
            }

            1 -> {
                val idx = (p1 as Number).toInt()
                return (callback as e3_2).invoke(idx, (items as List<*>)[idx])
            }

            else -> {
                val event = p1 as Event<*>?
                val viewModel = items as BaseEventViewModel
                // A null event, or one already handled, is ignored, so each event is logged and
                // forwarded once.
                if (event != null) {
                    val content = event.getContentIfNotHandled()
                    if (content != null) {
                        val liveData = callback as MutableLiveData<*>
                        val uiEvent = content as UiEvent
                        (viewModel.logComponent.lazyLogger.value as UiEventLogger).log(uiEvent)
                        liveData.k(Event(uiEvent))
                    }
                }
                return o_2.a
            }
        }
    }
}
