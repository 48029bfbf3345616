/*
 * Immutable banner record with id, type, image URL and target.
 */
package app.banner4

data class Banner(
    val id: Int,
    val type: Int,
    val imageUrl: String,
    val target: String
)
