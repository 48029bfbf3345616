package payload

/**
 * A response wrapper; [content] is the payload the callbacks pass on.
 */
interface ResultHolder {
    val content: Any?
}
