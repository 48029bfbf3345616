package sr

import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import rr.AddressSearchViewState

/**
 * Shows the address search's results: each Loaded state replaces the list with all addresses found
 * so far. Empty (a blank keyword) and Loading leave the list as it is, as the view model keeps its
 * earlier results for a blank keyword and emits Loaded after every new search.
 */
class ActionObserver(private val activity: AddressSearchActivity) : Observer<ConsumableEvent<Any>> {
    override fun onChanged(value: ConsumableEvent<Any>) {
        val state = value.getContentIfNotHandled() as? AddressSearchViewState.Loaded ?: return
        activity.adapter.submit(state.items)
    }
}
