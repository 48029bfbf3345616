package loading

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

/**
 * Drives the loading flags that the screens bind to progress views: show/start raise a flag,
 * hide/stop/reset lower it, isRunning reads it; refresh makes the bound views read the observable
 * again after its parts changed.
 */
object LoadingIndicator {

    @JvmStatic
    fun show(flag: ObservableBoolean) = flag.set(true)

    @JvmStatic
    fun hide(flag: ObservableBoolean) = flag.set(false)

    @JvmStatic
    fun start(flag: ObservableBoolean) = flag.set(true)

    @JvmStatic
    fun stop(flag: ObservableBoolean) = flag.set(false)

    @JvmStatic
    fun reset(flag: ObservableBoolean) = flag.set(false)

    @JvmStatic
    fun setTrue(flag: ObservableBoolean) = flag.set(true)

    @JvmStatic
    fun setFalse(flag: ObservableBoolean) = flag.set(false)

    @JvmStatic
    fun isRunning(flag: ObservableBoolean): Boolean = flag.get()

    @JvmStatic
    fun refresh(observable: BaseObservable) = observable.notifyChange()

    /** Flips the flag and returns the value now stored. */
    @JvmStatic
    fun toggle(flag: ObservableBoolean): Boolean {
        val toggled = !flag.get()
        flag.set(toggled)
        return toggled
    }
}
