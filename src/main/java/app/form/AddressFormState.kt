package app.form

import androidx.databinding.ObservableField

import app.dispatch4.CallbackDispatcher
import app.event3.EntityEventListener
import app.util3.addChangeCallback

class AddressFormState(initialInput: String = "", val label: String, val placeholder: String = "", val defaultValue: String = "", val required: Boolean = true, val readOnly: Boolean = true, val config: EntityEventListener) {

    val input: ObservableField<String> = ObservableField(initialInput)
    val error: ObservableField<String> = ObservableField("")

    init {
        // Error changes are reported through the dispatcher with this form as the source.
        error.addChangeCallback(CallbackDispatcher(1, this))
    }

    val isComplete: Boolean
        get() {
        val raw = input.get()
        val input1 = raw ?: ""
        // Complete means non-empty input and an empty error; a null input or null error counts as
        // empty.
        return if (input1.length > 0 && (error.get() ?: "").toString().isEmpty()) true else false
    }

    /**
     * Empty or null input sets defaultValue as the error; any other input clears it.
     */
    fun updateErrorMessage() {
        val raw = input.get()
        error.set(if (raw != null && raw.length != 0) "" else defaultValue)
    }
}
