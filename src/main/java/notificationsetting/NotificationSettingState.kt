package notificationsetting

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Observable state of the notification settings screen: whether the first load is still running,
 * whether the submit button is enabled, the guide image shown while notifications are off, and
 * one switch per push, SMS and e-mail setting. All switches start off.
 */
class NotificationSettingState {
    /** The screen's own loading state; true until the first load finishes. */
    val loading = ObservableBoolean(true)
    val submitEnabled = ObservableBoolean(false)
    val notificationOnGuideImageUrl = ObservableField<String>("")

    val messageSwitch = ObservableBoolean(false)
    val reviewSwitch = ObservableBoolean(false)
    val idusEventSwitch = ObservableBoolean(false)
    val artistSaleSwitch = ObservableBoolean(false)
    val storySwitch = ObservableBoolean(false)
    val newProductSwitch = ObservableBoolean(false)
    val productSaleSwitch = ObservableBoolean(false)
    val smsSwitch = ObservableBoolean(false)
    val emailSwitch = ObservableBoolean(false)
}
