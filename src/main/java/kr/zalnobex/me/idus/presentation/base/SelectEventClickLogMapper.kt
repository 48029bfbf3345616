package kr.zalnobex.me.idus.presentation.base

import viewmodel.BaseViewModel
import app.util3.ConsumableEvent as Event
import actions.Action
import androidx.lifecycle.MutableLiveData

// Forwards each unhandled select action to the click log and re-emits it.
class SelectEventClickLogMapper(
        private val liveData: MutableLiveData<Event<Action>>,
        private val viewModel: BaseViewModel
) : (Event<Action>?) -> Unit {
    override fun invoke(event: Event<Action>?) {
        // getContentIfNotHandled lets each action be logged and forwarded only once. A null or
        // already handled event does nothing.
        event?.getContentIfNotHandled()?.let { action ->
            viewModel.baseLogEvent.clickEvent.post(action)
            // Wrap the action in a fresh Event so observers of this LiveData can consume it
            // themselves.
            liveData.value = Event(action)
        }
    }
}
