package badge

/** A badge of a review list row as shown (v2 ReviewListViewModel maps the answer's badges to these). */
data class BadgeUiModel(
    val type: String?,
    val label: String?,
    val backgroundColor: String?,
    val fontColor: String?,
    val iconUrl: String?,
)
