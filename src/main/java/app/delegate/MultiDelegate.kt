package app.delegate

import androidx.databinding.ObservableBoolean

import java.util.HashMap

/**
 * One object fills several roles. Each method casts target to the type it needs, so calling a
 * method whose type target does not hold throws ClassCastException.
 */
class MultiDelegate {

    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Kind 15 stores an ObservableBoolean that starts false. Any other kind stores an empty
     * HashMap.
     */
    constructor(kind: Int) {
        when (kind) {
            15 -> target = ObservableBoolean(false)
            else -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Leaves target null until a caller sets it; inject fails on a null target.
     */
    constructor()
}
