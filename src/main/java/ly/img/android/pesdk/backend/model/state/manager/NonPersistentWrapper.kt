package ly.img.android.pesdk.backend.model.state.manager

/**
 * Marks dump entries: Empty is skipped on restore, Value holds a non-persistent value's dump.
 */
sealed interface NonPersistentWrapper {
    /**
     * A Singleton object representing an empty value
     */
    object Empty : NonPersistentWrapper

    /**
     * A wrapper class for a generic value
     * @param value - The value to be wrapped.
     */
    data class Value(val value: Any?) : NonPersistentWrapper
}
