package po

import model.MyClassCurriculumItem

/**
 * A chapter row of a my-class curriculum: its id, resized image, title and description, the verse
 * count label when known, and its total, watched and remaining seconds (0 when not counted).
 */
data class ChapterItem(
    val id: Int,
    val imageUrl: String?,
    val title: String?,
    val description: String?,
    val countLabel: String?,
    val duration: Long,
    val watched: Long,
    val remain: Long,
) : MyClassCurriculumItem()
