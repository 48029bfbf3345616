package app.common

/**
 * Throws IllegalArgumentException with [template] filled with [value] (at its first "%s") when
 * [condition] is false.
 */
fun checkArgument(template: String, value: Long, condition: Boolean) {
    if (!condition) throw IllegalArgumentException(template.replaceFirst("%s", value.toString()))
}
