/*
 * Reports the favorite state for a UUID, together with a separate isIgnore flag.
 */
package app.event4

data class FavoriteStatusChanged(
    val uuid: String,
    val isFavorite: Boolean,
    val isIgnore: Boolean
)
