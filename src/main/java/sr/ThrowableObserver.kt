package sr

import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity

/**
 * Shows the address search's failures (the view model's error events, each with whether it asks for a
 * dialog) as a toast with the error's message, once per event.
 */
class ThrowableObserver(private val activity: AddressSearchActivity) :
    Observer<ConsumableEvent<Pair<Throwable, Boolean>>> {
    override fun onChanged(value: ConsumableEvent<Pair<Throwable, Boolean>>) {
        value.getContentIfNotHandled()?.let { activity.showToast(it.first.message.orEmpty()) }
    }
}
