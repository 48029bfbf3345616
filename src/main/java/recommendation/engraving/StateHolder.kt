/*
 * Holds three untyped slots whose contents depend on the constructor used. The Int constructor
 * picks a preset: 4 gives a single-thread executor and an empty deque, 7 gives two string fields
 * around an int field, and any other value gives three false ObservableBooleans. Callers cast each
 * slot to the type its preset created.
 */
package recommendation.engraving

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import java.util.ArrayDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class StateHolder {
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Leaves all three slots null.
     */
    constructor() {}

    // The number selects which set of values is created.
    constructor(i: Int) {
        when (i) {
            4 -> {
                this.secondary = ArrayDeque<Any>()
                this.tertiary = null
                this.primary = ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
            }
            7 -> {
                this.primary = ObservableField<String>("")
                this.secondary = ObservableInt(0)
                this.tertiary = ObservableField<String>("")
            }
            else -> {
                ObservableField<String>("")
                this.primary = ObservableBoolean(false)
                this.secondary = ObservableBoolean(false)
                this.tertiary = ObservableBoolean(false)
            }
        }
    }

    /**
     * Stores the three values as given, with no type checks.
     */
    constructor(primaryValue: Any?, secondaryValue: Any?, tertiaryValue: Any?) {
        this.primary = primaryValue
        this.secondary = secondaryValue
        this.tertiary = tertiaryValue
    }
}
