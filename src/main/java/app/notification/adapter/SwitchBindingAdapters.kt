package app.notification.adapter

import android.widget.CompoundButton
import androidx.databinding.ObservableBoolean

/**
 * Binding adapters of the notification settings switches (app.binding2.NotificationSettingBinding).
 */
object SwitchBindingAdapters {

    /**
     * Keeps [view] showing [checked]: a tap that toggles the switch is turned back at once, so the
     * switch moves only when the observable changes (the view model sets it from the server's
     * answer, after a confirm dialog where one is asked). A null observable (no view model) leaves
     * the switch free.
     */
    @JvmStatic
    fun bindChecked(view: CompoundButton, checked: ObservableBoolean?) {
        if (checked == null) {
            view.setOnCheckedChangeListener(null)
            return
        }
        view.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked != checked.get()) {
                button.isChecked = checked.get()
            }
        }
    }
}
