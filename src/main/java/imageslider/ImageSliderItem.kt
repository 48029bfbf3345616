/*
 * A list entry for an image slider. Its id is the string form of the images list, and
 * selectedIndex records the pager position, starting at 0.
 */
package imageslider

import androidx.databinding.ObservableInt
import listitem.Identifiable
import viewtype.artistViewTypeOf

class ImageSliderItem(val images: List<ImageItem>) : Identifiable {

    override val viewType: Int
        get() = artistViewTypeOf(this).ordinal

    override val itemId = images.toString()

    val selectedIndex = ObservableInt(0)
}
