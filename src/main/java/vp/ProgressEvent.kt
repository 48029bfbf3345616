package vp

/**
 * Posted on the event bus when the player has saved the watching position of a video: the class,
 * the verse (course) of the curriculum, the part watched (0 to 1, as the curriculum's verse rows keep it) and the
 * position in seconds.
 */
data class ProgressEvent(
    val classId: Int?,
    val verseId: Int,
    val progress: Float,
    val position: Long
)
