/*
 * Joins a list into one string with a prefix, separator and postfix. Also holds two helpers that
 * throw NoSuchElementException or UnsupportedOperationException with the given message.
 */
package app.util5

import app.callbacks.KeyProvider

fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    transform: KeyProvider? = null
): String {
    return buildString {
        append(prefix)
        var count = 0
        for (element in this@joinToString) {
            // The separator goes before every element but the first: [a, b] gives "a, b".
            if (++count > 1) append(separator)
            // A transform takes precedence; otherwise strings and chars are appended directly and
            // anything else through toString, and a null element appends "null".
            when {
                transform != null -> append(transform.invoke(element))
                element is CharSequence? -> append(element)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }
        append(postfix)
    }

}
fun failNoSuchElement(message:String):Nothing{
    throw NoSuchElementException(message)
}
fun failUnsupportedOperation(message:String):Nothing{
    throw UnsupportedOperationException(message)
}
