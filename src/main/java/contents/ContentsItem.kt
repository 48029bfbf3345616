package contents

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType
import listitem.Identifiable

/**
 * The text row of the story detail list: the story's text and when it was written.
 */
data class ContentsItem(
    val storyUuid: String,
    val content: String,
    val date: String
) : Identifiable, ViewTypedItem<PrineLorDetailListViewType> {
    override val itemId: String = storyUuid

    override val viewType: Int = PrineLorDetailListViewType.CONTENTS.ordinal
}
