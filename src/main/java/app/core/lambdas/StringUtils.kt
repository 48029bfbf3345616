package app.core.lambdas

/**
 * Text helpers the form bindings call in the Java static form (the refund account change form's checks): [trim] is
 * Kotlin's CharSequence.trim, so a field of only spaces counts as empty.
 */
object StringUtils {
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}
