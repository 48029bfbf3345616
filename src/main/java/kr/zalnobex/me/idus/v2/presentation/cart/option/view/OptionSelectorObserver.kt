package kr.zalnobex.me.idus.v2.presentation.cart.option.view

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer
import app.optionevent.OptionSelectorEvent
import app.util3.ConsumableEvent

/**
 * The option selector's events (OptionSelectorViewModel.state.event), each handled once: a finished add or edit
 * closes the screen with RESULT_OK; a product that cannot be chosen shows its message and closes the screen.
 * The image and option lists have no views in the screen's layout.
 */
class OptionSelectorObserver(private val activity: OptionSelectorActivity) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        when (val event = value.getContentIfNotHandled() ?: return) {
            is OptionSelectorEvent.OnFinish -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            is OptionSelectorEvent.ShowMessage -> {
                Toast.makeText(activity, event.message, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            else -> Unit
        }
    }
}
