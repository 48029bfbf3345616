/*
 * Sealed UI event hierarchy: a payload-free Start object and four variants each carrying a
 * nullable AddressData.
 */
package app.action

import app.address3.AddressData
import base.UiEvent

sealed class ActionEvent : UiEvent() {
    object Start : ActionEvent()
    class Loaded(val data: AddressData?) : ActionEvent()
    class Failed(val error: AddressData?) : ActionEvent()
    class Retry(val request: AddressData?) : ActionEvent()
    class Cancel(val reason: AddressData?) : ActionEvent()
}
