package pt

/** The writer of a class review as the review rows show it. */
data class ReviewAuthor(
    val id: Int?,
    val profileImageUrl: String?,
    val name: String?
)
