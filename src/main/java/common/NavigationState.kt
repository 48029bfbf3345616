package common

import androidx.lifecycle.MutableLiveData
import app.util3.ConsumableEvent

/**
 * The last navigation item that was selected again (a bottom tab tapped while its page shows), handed to the page once:
 * [update] wraps the item so that the page's observer takes it with getContentIfNotHandled.
 */
class NavigationState<T> : MutableLiveData<ConsumableEvent<T>>() {
    fun update(type: T) {
        value = ConsumableEvent(type)
    }
}
