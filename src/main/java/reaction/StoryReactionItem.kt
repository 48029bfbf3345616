package reaction

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType
import listitem.Identifiable
import storydetail.ArtistStoryDetailEvent

/**
 * The reaction row of the story detail list: whether the user empathized, the empathy count, the
 * comment count and its label ([commentText]). A tap on the row asks for the comments ([listener] is the screen's view
 * model, whose tracker logs it).
 */
data class StoryReactionItem(
    val isEmpathy: Boolean,
    val empathyCount: Int,
    val commentCount: Int,
    val commentText: String,
    val listener: EntityEventListener
) : Identifiable, ViewTypedItem<PrineLorDetailListViewType> {
    override val itemId: String = "REACTION"

    override val viewType: Int = PrineLorDetailListViewType.REACTION.ordinal

    fun onCommentsClick() = listener.onEntityUpdated(ArtistStoryDetailEvent.Comment.SeeMoreClick)
}
