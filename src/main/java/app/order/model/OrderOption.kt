/*
 * Pairs a nullable title with a list of option strings, and equality compares both fields.
 */
package app.order.model

data class OrderOption(
    val title: String?,
    val options: List<String>,
)
