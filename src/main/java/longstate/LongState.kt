package longstate

/** A Long value that callbacks overwrite with [update]. */
class LongState(initial: Long = 0L) {
    var value: Long = initial
        private set

    fun update(value: Long) {
        this.value = value
    }
}
