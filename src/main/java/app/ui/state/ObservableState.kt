/*
 * Groups eight observable flags, all starting false, and six observable texts, all starting as
 * empty strings, for data binding to read and update. The fields are fixed references, so changes
 * go through set() on each observable, which notifies the bound views.
 */
package app.ui.state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ObservableState {
    @JvmField val firstFlag = ObservableBoolean(false)
    @JvmField val secondFlag = ObservableBoolean(false)
    @JvmField val firstText = ObservableField<String>("")
    @JvmField val secondText = ObservableField<String>("")
    @JvmField val thirdText = ObservableField<String>("")
    @JvmField val fourthText = ObservableField<String>("")
    @JvmField val thirdFlag = ObservableBoolean(false)
    @JvmField val fifthText = ObservableField<String>("")
    @JvmField val sixthText = ObservableField<String>("")
    @JvmField val fourthFlag = ObservableBoolean(false)
    @JvmField val fifthFlag = ObservableBoolean(false)
    @JvmField val sixthFlag = ObservableBoolean(false)
    @JvmField val seventhFlag = ObservableBoolean(false)
    @JvmField val eighthFlag = ObservableBoolean(false)
}
