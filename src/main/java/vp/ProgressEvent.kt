package vp

/**
 * Posted on the event bus when the player has saved the watching position of a video: the class,
 * the verse (course) of the curriculum, the progress in percent and the position in seconds.
 */
data class ProgressEvent(
    val classId: Int?,
    val verseId: Int,
    val progress: Int,
    val position: Long
)
