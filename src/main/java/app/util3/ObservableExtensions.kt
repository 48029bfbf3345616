package app.util3

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.BaseObservable

fun BaseObservable.addChangeCallback(callback: (Any) -> Unit) {

    this.a(ObservableFieldCallback(this, callback))
}

fun ObservableField<Any?>.addFieldChangeCallback(callback: (Any) -> Unit) {

    this.a(ObservableFieldChangeCallback(this, callback))
}

/**
 * A null field value reads as "".
 */
fun ObservableField<String>.getStringOrEmpty(): String {

    return this.b ?: ""
}

fun ObservableBoolean.getBooleanValue(): Boolean {

    return this.b
}

fun ObservableBoolean.getInverted(): Boolean {

    return !this.b
}

fun ObservableField<String>.isNotEmpty(): Boolean {

    return this.b.orEmpty().isNotEmpty()
}

fun ObservableBoolean.isTrue(): Boolean {

    return this.b
}

/**
 * Throws a cast error if the field holds anything other than a String or null; null gives 0.
 */
fun ObservableField<*>.getLength(): Int {

    return (this.b as String?)?.length ?: 0
}

fun ObservableBoolean.setFalse() {

    this.h(false)
}

fun ObservableBoolean.setTrue() {

    this.h(true)
}

/**
 * Returns the value just stored, e.g. false becomes true and true is returned.
 */
fun ObservableBoolean.toggle(): Boolean {
    val toggled = this.b.not()

    this.h(toggled)
    return toggled
}
