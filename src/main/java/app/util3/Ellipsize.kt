package app.util3

/**
 * [text] cut to its first [maxLength] characters with an ellipsis appended when it is longer;
 * shorter text comes back unchanged. Used for names shown inside a fixed prefix.
 */
fun ellipsize(maxLength: Int, text: String): String =
    if (text.length > maxLength) text.take(maxLength) + "…" else text
