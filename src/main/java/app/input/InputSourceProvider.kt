package app.input

/**
 * Tells which kind of input the user is currently using, as the type value of an [InputSource].
 */
interface InputSourceProvider {
    val source: Int
}
