package app.orderitem

import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType
import listitem.ItemIdentifiable
import itemmodels.ItemInfoModel

class OrderItemModel(val order: ItemInfoModel) : ItemIdentifiable {
    /**
     * The view type is the enum ordinal, so reordering that enum changes the type ids. A comment row:
     * the story detail mapping (MultiCallbackHandler.storyViewType) gives COMMENT to every row that is
     * not an image, contents, reaction, input or empty row.
     */
    override fun getViewType(): Int = PrineLorDetailListViewType.COMMENT.ordinal
    override fun getItemId(): String = this.itemId

    private val itemId: String = order.id
}
