/*
 * Keeps two untyped slots, first and second, whose contents depend on which constructor built the
 * holder: a pair of providers, the get and update birthday use cases, a pair of maps or velocity
 * trackers chosen by a type code, or a compute function with a concurrent cache. Callers must know
 * which constructor was used and cast the slots to match. Only the compute form supports
 * getOrCreate.
 */
package app.datepicker

import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import kr.zalnobex.me.idus.domain.myinfo.user.GetUserBirthdayUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserBirthdayUseCase
import app.inject.Provider
import java.util.concurrent.ConcurrentHashMap

class ComponentHolder {
    var first: Any? = null
    var second: Any? = null

    constructor(firstProvider: Provider<*>?, secondProvider: Provider<*>?) {
        first = firstProvider
        second = secondProvider
    }

    constructor(getUserBirthday: GetUserBirthdayUseCase, updateBirthday: UpdateUserBirthdayUseCase) {
        first = getUserBirthday
        second = updateBirthday
    }

    /**
     * Any type other than 6 or 7 leaves both slots null.
     */
    constructor(type: Int) {

        when (type) {
            6 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            7 -> {
                first = VelocityTracker1D()
                second = VelocityTracker1D()
            }
            // Type 9 (a compose runtime holder pair) is not handled; nothing builds it.

        }
    }

    /**
     * The delegated this(1) matches no branch, so both slots start null and are then set here.
     */
    constructor(compute: (Class<*>) -> Any?) : this(1) {
        first = compute
        second = ConcurrentHashMap<Class<*>, Any?>()
    }

    // Returns the cached value for the key, computing it once; a concurrent winner's value is kept
    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(key: Class<*>): Any? {

        var value = (second as ConcurrentHashMap<Class<*>, Any?>)[key]
        if (value == null) {
            // Under contention, compute can run more than once for the same key; putIfAbsent keeps
            // the first stored value and every caller returns that one.
            value = (first as (Class<*>) -> Any?).invoke(key)
            val raceValue = (second as ConcurrentHashMap<Class<*>, Any?>).putIfAbsent(key, value)
            if (raceValue != null) {
                value = raceValue
            }
        }
        return value
    }

}
