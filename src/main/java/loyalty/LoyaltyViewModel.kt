package loyalty

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import loyaltyevent.LoyaltyEvent

/** View model of the loyalty screen; the screen collects [events] and reacts to each one. */
class LoyaltyViewModel : ViewModel() {
    val events = Events()

    /** Event stream of the screen; [emit] may be called from any thread without suspending. */
    class Events {
        private val flow = MutableSharedFlow<LoyaltyEvent>(extraBufferCapacity = 16)
        val stream: SharedFlow<LoyaltyEvent> = flow

        fun emit(event: LoyaltyEvent): Boolean = flow.tryEmit(event)
    }
}
