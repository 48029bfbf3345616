/*
 * Shorthand extensions for data-binding observables: registering change callbacks, reading values
 * without null checks, and setting or toggling ObservableBoolean.
 */
package app.util3

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.BaseObservable

/**
 * On any property change, the callback receives the observable itself, not a changed value.
 */
fun BaseObservable.addChangeCallback(callback: (Any) -> Unit) {

    this.addOnPropertyChangedCallback(ObservableFieldCallback(this, callback))
}

/**
 * The callback receives the field's new value and is skipped while that value is null.
 */
fun ObservableField<Any?>.addFieldChangeCallback(callback: (Any) -> Unit) {

    this.addOnPropertyChangedCallback(ObservableFieldChangeCallback(this, callback))
}

fun ObservableField<String>.getStringOrEmpty(): String {

    return this.get() ?: ""
}

fun ObservableBoolean.getBooleanValue(): Boolean {

    return this.get()
}

fun ObservableBoolean.getInverted(): Boolean {

    return !this.get()
}

fun ObservableField<String>.isNotEmpty(): Boolean {

    return this.get().orEmpty().isNotEmpty()
}

fun ObservableBoolean.isTrue(): Boolean {

    return this.get()
}

/**
 * A null value gives 0. Any non-null value that is not a String throws ClassCastException.
 */
fun ObservableField<*>.getLength(): Int {

    return (this.get() as String?)?.length ?: 0
}

fun ObservableBoolean.setFalse() {

    this.set(false)
}

fun ObservableBoolean.setTrue() {

    this.set(true)
}

/**
 * Returns the value just stored; for example, false before the call gives true.
 */
fun ObservableBoolean.toggle(): Boolean {
    val toggled = this.get().not()

    this.set(toggled)
    return toggled
}
