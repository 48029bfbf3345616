package observers

import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import event.CardEvent
import kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity

/**
 * The card list's events on the membership management screen (CardViewModel.event): a tapped card that is not in use
 * cannot pay for the membership, which the screen's "not supported" dialog says.
 */
class ManagementCardObserver(private val activity: MemberShipManagementActivity) : Observer<ConsumableEvent<Any>> {
    override fun onChanged(value: ConsumableEvent<Any>) {
        when (value.getContentIfNotHandled()) {
            is CardEvent.InactiveCardClicked -> activity.showNotSupportedDialog()
            else -> Unit
        }
    }
}
