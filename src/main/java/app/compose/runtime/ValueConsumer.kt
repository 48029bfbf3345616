package app.compose.runtime

/** Takes the values a callback hands on. */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
