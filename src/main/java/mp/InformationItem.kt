package mp

/** The head row of a my-class curriculum: the chapter count text and the total running time. */
data class InformationItem(
    val chapterCount: String,
    val totalDuration: String?,
)
