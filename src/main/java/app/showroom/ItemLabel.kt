/*
 * Immutable holder for a label's flags, texts, image URL and link URL.
 */
package app.showroom

class ItemLabel(
    val highlighted: Boolean,
    val enabled: Boolean,
    val title: CharSequence?,
    val description: CharSequence?,
    val imageUrl: String?,
    val linkUrl: String?,
)
