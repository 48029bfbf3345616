package xl

import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import kr.jalveren.clazz.offline.client.ui.order.views.OrderCancelDialogFragment
import navigation.Navigation

/**
 * Observes the cancel request's view events (OrderCancelViewModel.events.liveData): the view model's Finish (sent
 * once the cancel went through) closes the dialog.
 */
class c_2(private val fragment: OrderCancelDialogFragment) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        if (value.content == Navigation.Finish && fragment.isAdded) fragment.dismissAllowingStateLoss()
    }
}
