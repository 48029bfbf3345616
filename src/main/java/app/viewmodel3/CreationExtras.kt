package app.viewmodel3

/**
 * Container for data passed to constructors of ViewModels.
 */
abstract class CreationExtras {
    internal val extrasMap = mutableMapOf<ExtraKey<*>, Any?>()

    /**
     * Key for the elements of creation extras. Keys are used to store and retrieve data in [CreationExtras]
     */
    interface ExtraKey<T>

    /**
     * Returns the element associated with the given key or `null` if there is no such element.
     *
     * @param key the key of the element to return.
     * @result the element with the given key or `null` if there is no such element.
     */
    abstract operator fun <T> get(key: ExtraKey<T>): T?

    final override fun equals(other: Any?): Boolean {
        // Equality and hash depend only on the stored map, so extras holding the same keys and
        // values are equal whatever their subclass.
        return other is CreationExtras && extrasMap == other.extrasMap
    }

    final override fun hashCode(): Int = extrasMap.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extrasMap)"

    /**
     * An empty instance of [CreationExtras], used by default in [MutableCreationExtras].
     */
    object Empty : CreationExtras() {
        /**
         * Always null, so lookups on Empty never find a value.
         */
        override fun <T> get(key: ExtraKey<T>): T? = null
    }
}
