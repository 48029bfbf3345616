/*
 * Advances a product image carousel one page per click, wrapping to the first page after the last.
 * It then updates the page indicator and reloads the holder's adapter with that page.
 */
package productdetail.carousel

import android.view.View

class CarouselClickListener(
    private val item: ProductImageItem,
    private val holder: ProductImageViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentIndex = item.currentIndex
        // With three pages (lastIndex 2), index 2 wraps to 0. An empty images list has lastIndex
        // -1, so the index stays 0.
        if (currentIndex >= item.images.lastIndex) {
            item.currentIndex = 0
        } else {
            item.currentIndex++
        }

        item.pageIndicator.set(item.currentIndex + 1)
        holder.adapter.run {
            clearItems()
            addItems(item.getCurrentImages())
        }
    }
}
