/*
 * Wraps a list of image strings as ImageItem entries for a carousel, and sets a state flag true
 * only when there are two or more.
 */
package carousel2

import androidx.databinding.ObservableBoolean
import app.photo.ImageItem
import app.util.holder.ObjectHolder
import app.event3.BaseEventViewModel

class ImageCarouselModel(val images: List<String>) : BaseEventViewModel() {

    val state = ObjectHolder(16)

    val items = ArrayList<ImageItem>()

    override fun initialize() {
        super.initialize()
        // addAll appends, so a second initialize call duplicates the entries.
        items.addAll(images.map { ImageItem(it) })
        (state.value as ObservableBoolean).set(items.size > 1)
    }

    interface Factory {
        fun create(images: List<String>): ImageCarouselModel
    }
}
