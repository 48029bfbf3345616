/*
 * Sets the owner item's hasDealBadge flag as the image pager changes page: true on the first page
 * and false on any other.
 */
package app.productimages

import kr.zalnobex.me.idus.presentation.product.detail.view.preview.view.InfiniteViewPagerWithPreviewIndicator

class PageSelectedListener(
    private val owner: ProductImagesItem
) : InfiniteViewPagerWithPreviewIndicator.OnPageSelectedListener {

    override fun onPageSelected(position: Int) {
        // Items without a deal badge URL are left untouched, so their flag keeps its initial value
        // of false.
        if (position == 0) {
            if (owner.dealBadgeImageUrl.isNotEmpty()) {
                owner.hasDealBadge.set(true)
            }
        } else {
            if (owner.dealBadgeImageUrl.isNotEmpty()){
                owner.hasDealBadge.set(false)
            }
        }
    }
}
