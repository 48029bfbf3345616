package input

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType
import listitem.Identifiable

/**
 * The comment input row under the story's comments; a tap goes to [callback] (the screen's view
 * model).
 */
class InputItem(val callback: Callback) : Identifiable, ViewTypedItem<PrineLorDetailListViewType> {
    override val itemId: String = "INPUT"

    override val viewType: Int = PrineLorDetailListViewType.INPUT.ordinal

    fun onClick() = callback.onInputClick()

    interface Callback {
        fun onInputClick()
    }
}
