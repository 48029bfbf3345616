/*
 * Holds the display values of one written review row and turns a tap on its product into an event.
 * Construction points the product item's callback at clickProductItem, which sends the dispatcher
 * a product click carrying that item's title.
 */
package kr.zalnobex.me.idus.presentation.review.my.written.item

import android.text.SpannableStringBuilder
import android.text.SpannedString
import deeplink2.DeepLinkInfo
import app.event3.EntityEventListener
import app.imagelist.ImageUrlsHolder
import reviewevent.WrittenReviewEvent

class WrittenReviewItemViewModel(
    val reviewUuid: String,
    val rating: Float,
    val contentText: SpannedString,
    val dateText: String,
    val author: ImageUrlsHolder,
    val productName: String,
    val productItem: DeepLinkInfo,
    val optionText: SpannableStringBuilder,
    val eventDispatcher: EntityEventListener
) {

    init {
        // This is set at construction, so the callback exists before any tap can reach it.
        productItem.callback = ::clickProductItem
    }

    // The title line of the row (item_written_review binds it to its title view): the product name.
    @JvmField
    val titleText: SpannedString = SpannedString(productName)

    fun clickProductItem() {
        eventDispatcher.onEntityUpdated(WrittenReviewEvent.ProductClickEvent(productItem.title))

    }
}
