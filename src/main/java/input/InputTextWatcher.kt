package input

import functions.Callback

/**
 * The text callback of an input field (bound by bindingadapter.bindInputWatcher): each change of the field's text
 * is passed to [onTextChanged] as a String.
 */
class InputTextWatcher(private val onTextChanged: (String) -> Unit) : Callback {
    override fun invoke(value: Any?): Any? {
        onTextChanged(value?.toString().orEmpty())
        return Unit
    }
}
