package observer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import benefitevent.MembershipBenefitEvent

/**
 * Carries out the membership benefit screen's button actions once each: keeping the benefits closes the screen with
 * the membership left as it is; the end button closes it with the confirmed choice (RESULT_OK).
 */
class ActionEventObserver(private val activity: Activity) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        when (val content = value.getContentIfNotHandled()) {
            is MembershipBenefitEvent.KeepClick -> activity.finish()
            // The end button: the screen that opened this one (the membership management) ends the membership or turns
            // auto-renewal off, as key_from_terminate tells it.
            is MembershipBenefitEvent.TerminateClick -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("key_from_terminate", content is MembershipBenefitEvent.TerminateClick.Terminate)
                )
                activity.finish()
            }
        }
    }
}
