package xl

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import kr.jalveren.clazz.offline.client.ui.order.views.OrderCancelDialogFragment
import navigation.Navigation

/**
 * Observes the cancel request's view events as a second observer (OrderCancelViewModel.events.asLiveData()): when the
 * view model finishes, the keyboard that the reason input opened is hidden before the dialog goes.
 */
class d_2(private val fragment: OrderCancelDialogFragment) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        if (value.content != Navigation.Finish) return
        val view = fragment.view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
