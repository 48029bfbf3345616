package app.util.holder

import androidx.databinding.ObservableBoolean

/**
 * Holds one [value] tagged with the [kind] that created it. Built from a kind alone, it holds an
 * observable flag that starts false (a loading or visibility state the owner sets later).
 */
class ObjectHolder(@JvmField val kind: Int, @JvmField val value: Any?) {
    constructor(kind: Int) : this(kind, ObservableBoolean(false))
}
