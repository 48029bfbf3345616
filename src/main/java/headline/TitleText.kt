package headline

/**
 * One headline line of the membership promotion: an optional badge image and its text.
 * An empty imageUrl means the line has no badge.
 */
data class TitleText(val imageUrl: String, val text: CharSequence)
