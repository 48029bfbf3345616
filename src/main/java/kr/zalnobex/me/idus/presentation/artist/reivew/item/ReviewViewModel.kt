/*
 * Holds one artist review row's display data and turns a tap on its product link into an event.
 * When the row is built, it points the DeepLinkInfo's callback at clickProduct. A tap then sends
 * ReviewAction.OpenProduct to the EntityEventListener passed in.
 */
package kr.zalnobex.me.idus.presentation.artist.reivew.item

import androidx.databinding.BaseObservable
import app.imagelist.ImageUrlsHolder
import app.product.info.ProductSummary
import deeplink2.DeepLinkInfo
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecViewType

class ReviewViewModel(
    val title: String,
    val contents: CharSequence,
    val date: String,
    val photos: ProductSummary,
    val author: ImageUrlsHolder,
    val clickHandler: DeepLinkInfo,
    val eventHandler: EntityEventListener,
) : BaseObservable(), ViewTypedItem<LanbeTecViewType> {

    /** A review row of the artist's review list. */
    override val viewType: Int
        get() = LanbeTecViewType.ARTIST_REVIEW.ordinal

    /**
     * Wiring happens in init, so the link callback is set as soon as the row object exists, before
     * it is bound to any view.
     */
    init {
        clickHandler.callback = ::clickProduct
    }

    /**
     * Reads the title from clickHandler at tap time, not the row's own title property.
     */
    private fun clickProduct() {
        eventHandler.onEntityUpdated(
            ReviewAction.OpenProduct(clickHandler.title),
        )
    }
}
