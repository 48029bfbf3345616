package observable

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toggle

/** Static forms of the observable helpers, for callers that pass the observable as an argument. */
object ObservableUtils {

    @JvmStatic
    fun setTrue(value: ObservableBoolean) = value.setTrue()

    @JvmStatic
    fun setFalse(value: ObservableBoolean) = value.setFalse()

    /** Flips [value] and returns the value now stored. */
    @JvmStatic
    fun toggle(value: ObservableBoolean): Boolean = value.toggle()

    /** Puts a flag back to its initial false. */
    @JvmStatic
    fun reset(value: ObservableBoolean) = value.setFalse()

    /** Clears a field back to its initial empty (null) value. */
    @JvmStatic
    fun reset(value: ObservableField<*>) {
        @Suppress("UNCHECKED_CAST")
        (value as ObservableField<Any?>).set(null)
    }
}
