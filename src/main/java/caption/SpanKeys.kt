package caption

/** Keys of one span entry in a Caption Bundle's span list. */
object SpanKeys {
    const val KEY_START = "0"
    const val KEY_END = "1"
    const val KEY_FLAGS = "2"
    const val KEY_TYPE = "3"
    const val KEY_PARAMS = "4"
}
