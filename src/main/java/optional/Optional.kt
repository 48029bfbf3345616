package optional

/**
 * Holds a value that may be null, so it can go through an Rx stream (which carries no nulls).
 */
data class Optional<out T>(val value: T?) {
    /** An empty holder (no value). */
    constructor() : this(null)
}
