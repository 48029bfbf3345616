package cu

/**
 * A model that shows as a line of text (a keyword chip, a list row).
 */
interface TextProvider {
    fun text(): String
}
