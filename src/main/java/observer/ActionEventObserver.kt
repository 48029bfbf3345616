package observer

import android.app.Activity
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import benefitevent.MembershipBenefitEvent

/**
 * Carries out the membership benefit screen's button actions once each: keeping the benefits closes the screen with
 * the membership left as it is.
 */
class ActionEventObserver(private val activity: Activity) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        when (value.getContentIfNotHandled()) {
            is MembershipBenefitEvent.KeepClick -> activity.finish()
        }
    }
}
