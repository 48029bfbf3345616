package fi

import app.ui.list2.ViewTypedItem
import imageslider.ImageItem
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType
import listitem.Identifiable

/**
 * The image pager row of the story detail list: the story's images, in order.
 */
data class ImageContainerItem(val images: List<ImageItem>) : Identifiable, ViewTypedItem<PrineLorDetailListViewType> {
    /** A story has one image row. */
    override val itemId: String = "IMAGE"

    override val viewType: Int = PrineLorDetailListViewType.IMAGE.ordinal
}
