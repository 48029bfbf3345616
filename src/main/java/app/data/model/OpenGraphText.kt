package app.data.model

/**
 * Plain text fields of an Open Graph preview; any of them may be null.
 */
class OpenGraphText(
    val title: String?,
    val description1: String?,
    val description2: String?,
    val imageUrl: String?,
    val price: String?
)
