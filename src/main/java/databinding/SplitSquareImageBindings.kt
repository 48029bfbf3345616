package databinding

import android.widget.ImageView
import android.widget.TextView
import app.model.loadImage
import app.util3.setVisible
import viewmodel2.SplitSquareImageItemViewModel

/**
 * Shared body of the SplitSquareImageView layouts' executeBindings: each image view takes the size the item carries and the
 * image of the item at its position (a view past the item list is left empty); [overflow] (the four-image layout only) shows
 * the item's overflow label when it has more than four.
 */
internal fun bindSplitSquareImages(images: List<ImageView>, overflow: TextView?, item: SplitSquareImageItemViewModel?) {
    if (item == null) return
    images.forEachIndexed { index, imageView ->
        imageView.layoutParams = imageView.layoutParams.apply {
            width = item.size.width
            height = item.size.height
        }
        loadImage(imageView, item.items.getOrNull(index)?.imageUrl, null, null, null, false)
    }
    overflow?.let {
        it.text = item.overflowLabel
        it.setVisible(item.hasOverflow)
    }
}
