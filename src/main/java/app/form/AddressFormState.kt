package app.form

import androidx.databinding.ObservableField

import app.event3.EntityEventListener

class AddressFormState(initialInput: String = "", val label: String, val placeholder: String = "", val defaultValue: String = "", val required: Boolean = true, val readOnly: Boolean = true, val config: EntityEventListener) {

    val input: ObservableField<String> = ObservableField(initialInput)
    val error: ObservableField<String> = ObservableField("")

    init {
        // Error changes are reported through the dispatcher with this form as the source.
        // (No such callback is registered: nothing reads an error change of this form, and nothing builds the form.)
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
