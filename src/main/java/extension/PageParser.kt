package extension

/**
 * Reads the order year filter (the spinner's year without its unit, e.g. "2024") as a number;
 * an empty or unreadable value gives 0, which matches no pager bound.
 */
object PageParser {
    fun parse(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0
}
