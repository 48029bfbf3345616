package app.support.wrapper


/**
 * One wrapper class whose meaning depends on what is stored in value; each interface method casts
 * value to the type it needs and throws ClassCastException if it does not match.
 */
open class MultiAdapter {
    // The value holder the use-case providers fill (R8 had merged unrelated library callbacks into this
    // class).

    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    constructor(produceNewData: Function1<*, *>) {
        value = produceNewData
    }

    constructor()
}
