/*
 * Holds the data-binding state of the notification settings screen: the input text, button and
 * refreshing flags, and one switch flag per notification kind, which NotificationSettingViewModel
 * sets by key.
 */
package app.notification3

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class CalleRelViewModel {

    val inputText = ObservableField<CharSequence>()

    val buttonEnabled = ObservableBoolean()
    val refreshing = ObservableBoolean()

    val messageEnabled = ObservableBoolean()
    val reviewEnabled = ObservableBoolean()
    val eventEnabled = ObservableBoolean()
    val smsEnabled = ObservableBoolean()
    val emailEnabled = ObservableBoolean()
    val artistSaleEnabled = ObservableBoolean()
    val storyEnabled = ObservableBoolean()
    val newProductEnabled = ObservableBoolean()
    val productSaleEnabled = ObservableBoolean()
}
