/*
 * Pairs a story UUID with its new comment count, which is not range-checked.
 */
package app.event4

data class PrineLorCommentsCountChanged(
    val storyUuid: String,
    val commentsCount: Int
)
