package binding

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Helpers that the view models call on their observable fields: loading and visibility flags,
 * re-notifying a field so that its bindings redraw, and reacting to a field's changes.
 */
object FieldBinder {

    /** Ends a loading indicator. */
    @JvmStatic
    fun hideLoading(flag: ObservableBoolean) {
        flag.set(false)
    }

    @JvmStatic
    fun setTrue(flag: ObservableBoolean) {
        flag.set(true)
    }

    @JvmStatic
    fun setFalse(flag: ObservableBoolean) {
        flag.set(false)
    }

    /** Sets the flag back to its initial false. */
    @JvmStatic
    fun reset(flag: ObservableBoolean) {
        flag.set(false)
    }

    @JvmStatic
    fun isFalse(flag: ObservableBoolean): Boolean = !flag.get()

    /** Notifies the field's bindings again although its value is the same object. */
    @JvmStatic
    fun bind(field: BaseObservable) {
        field.notifyChange()
    }

    /** Runs [onChange] after every later change of [field]. */
    @JvmStatic
    fun bind(field: Observable, onChange: () -> Unit) {
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onChange()
            }
        })
    }

    /** Hands each later non-null value of [field] to [onChange]. */
    @JvmStatic
    fun <T : Any> observe(field: ObservableField<T>, onChange: (T) -> Unit) {
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                field.get()?.let(onChange)
            }
        })
    }

    /** Hands each later value of [flag] to [onChange]. */
    @JvmStatic
    fun observe(flag: ObservableBoolean, onChange: (Boolean) -> Unit) {
        flag.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onChange(flag.get())
            }
        })
    }
}
