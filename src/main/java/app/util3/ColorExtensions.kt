package app.util3

/**
 * This colour string as a colour int; [defaultColor] when it does not parse, null when neither
 * parses (see [TextUtils2.parseColorOrNull]).
 */
fun String.toColorOrNull(defaultColor: String): Int? = TextUtils2.parseColorOrNull(this, defaultColor)
