/*
 * Keeps the strip selection and arrow buttons in step with an endlessly paging preview. The raw
 * pager position is folded onto the real media index, passed to the listener and the strip, and
 * used to pick the shown item.
 */
package app.productpreview

import androidx.viewpager2.widget.ViewPager2
import product.detail.preview.ProductDetailImpressionItem
import app.util3.setVisible
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.view.InfiniteViewPagerWithPreviewIndicator

class PreviewPageChangeListener(private val indicatorParent: InfiniteViewPagerWithPreviewIndicator) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val size = indicatorParent.previewInfo?.mediaItemViewModels?.size ?: 0
        // Raw positions wrap by modulo; for example, position 9 over 4 items gives index 1. With
        // no items the index stays 0.
        val adjustPosition = if (size == 0) 0 else position % size
        indicatorParent.onPageSelectedListener?.onPageSelected(adjustPosition)
        indicatorParent.binding.imageStrip.setSelectedIndex(adjustPosition)

        val itemCount = indicatorParent.previewInfo?.mediaItemViewModels?.size ?: 0
        // On an empty list getOrNull returns null, so the arrows are shown.
        val index = if (itemCount == 0) 0 else position % itemCount
        val mediaItemViewModel = indicatorParent.previewInfo
            ?.mediaItemViewModels
            ?.getOrNull(index)
        // The arrow buttons are hidden while an impression item is shown
        if (mediaItemViewModel is ProductDetailImpressionItem) {
            indicatorParent.binding.previousButton.setVisible(false)
            indicatorParent.binding.nextButton.setVisible(false)
        } else {
            indicatorParent.binding.previousButton.setVisible(true)
            indicatorParent.binding.nextButton.setVisible(true)
        }
    }
}
