package cm

/**
 * Bus event sent after the favorite state of an offline class changed, so every screen listing
 * that class can update it. [changed] is the new favorite state.
 */
data class FavoriteStateChangeEvent(
    val classId: Int,
    val changed: Boolean
)
