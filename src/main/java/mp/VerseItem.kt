package mp

import model.MyClassCurriculumItem

/**
 * A verse (course) row of a my-class curriculum: the course id, its number, title and formatted
 * duration, the video it plays, how far it was watched (0..1) and the saved position (seconds),
 * whether it is the course watched last and whether it is the curriculum's final row.
 * [progress] and [position] follow the player's progress events.
 */
data class VerseItem(
    val id: Int,
    val sequence: String,
    val title: String?,
    val duration: String?,
    val movieId: Int?,
    var progress: Float,
    var position: Long,
    val isLast: Boolean,
    val isEnd: Boolean,
) : MyClassCurriculumItem.Verse() {
    override val chapter: MyClassCurriculumItem? get() = null

    /** The progress as a whole percentage, as the row's bar shows it. */
    val percent: Int get() = (progress * 100).toInt()
}
