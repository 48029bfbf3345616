package reaction

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.startup.ReactionActions
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType
import listitem.Identifiable

class ReactionItem(
    val actions: ReactionActions
) : Identifiable {

    /**
     * Fixed id, so only one reaction item can be told apart in a list.
     */
    override val itemId: String = "REACTION"

    /**
     * Derived on each read from the mapping, not stored: the story detail list's reaction row
     * (as for StoryReactionItem).
     */
    override val viewType: Int
        get() = PrineLorDetailListViewType.REACTION.ordinal

    /**
     * Observable fields let bound views update without rebinding the holder.
     */
    val isLoading = ObservableBoolean(false)

    val isVisible = ObservableBoolean(false)

    val title = ObservableField<CharSequence>("")

    val subtitle = ObservableField<CharSequence>("")

    val description = ObservableField<String>("")

    var index: Int = 0

}
