/*
 * Hosts a horizontally paging media preview with a thumbnail strip, an optional label and two
 * Compose slots, all inflated from PreviewPagerBinding into this layout. bindPreviewState stores
 * the preview data, refills the shared MediaPreviewAdapter, re-registers the page-change listener
 * and parks the pager near the middle of the adapter's item count. Thumbnail taps and
 * setViewPagerCurrentItem turn a real item index into a pager position within the current loop,
 * while the previous and next buttons step one page either way. setViewPagerCurrentItem does
 * nothing until bindPreviewState has supplied media items.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.StateFlow
import app.binding2.PreviewPagerBinding
import kr.zalnobex.me.idus.common.widget.horizontalimage.PreviewHorizontalImageView
import media.preview.MediaPreviewAdapter
import app.exhibition.preview.ViewPagerPreviewImageSet
import app.productpreview.PreviewPageChangeListener
import app.detail.event.TimerState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.component.NudgingMessageBox
import kr.zalnobex.me.idus.presentation.product.detail.view.component.TimerBannerState
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter.MediaPreviewViewType

class InfiniteViewPagerWithPreviewIndicator(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding: PreviewPagerBinding
    /**
     * Last bound preview data, null until bindPreviewState runs, so setViewPagerCurrentItem and
     * setNudgingView treat it as optional.
     */
    var previewInfo: ViewPagerPreviewImageSet? = null
    /**
     * Replaced by setOnPageSelectedListener; nothing in this class calls it, while the page-change
     * listener below is built with a reference to this view.
     */
    internal var onPageSelectedListener: OnPageSelectedListener? = null

    /**
     * One adapter instance for the view's lifetime; each bind clears and refills it instead of
     * creating a new one.
     */
    private val adapter = MediaPreviewAdapter()

    private val pageChangeListener = PreviewPageChangeListener(this)

    init {
        // attachToParent is true, so the inflated layout becomes a child of this ConstraintLayout,
        // and binding is set before the click listeners below use it.
        binding = PreviewPagerBinding.inflate(LayoutInflater.from(context), this, true)
        // The buttons step the pager one position back or forward with animation, from whatever
        // virtual position it is on; no wrap is applied here.
        binding.previousButton.setOnClickListener { binding.pager.setCurrentItem(pageUp(binding.pager.currentItem), true) }
        binding.nextButton.setOnClickListener { binding.pager.setCurrentItem(pageDown(binding.pager.currentItem), true) }
    }

    /**
     * Fills the left Compose slot only when nudging info exists; when it is null the slot keeps
     * any content it already had.
     */
    private fun setNudgingView(remainingTimeLongState: StateFlow<Long>) {
        previewInfo?.nudgingMessageInfo?.let {
            binding.leftPreview.setContent {
                NudgingMessageBox(messageInfo = it, remainingTimeLongState = remainingTimeLongState)
            }
        }
    }

    fun bindPreviewState(
        previewInfo: ViewPagerPreviewImageSet,
        remainingTimeLongState: StateFlow<Long>,
        scrollTimerState: StateFlow<TimerState>
    ) {
        this.previewInfo = previewInfo
        with(binding) {

            with(pager) {
                adapter = this@InfiniteViewPagerWithPreviewIndicator.adapter

                // Removing before adding keeps repeated binds from registering the same callback
                // more than once.
                unregisterOnPageChangeCallback(pageChangeListener)
                registerOnPageChangeCallback(pageChangeListener)

                this@InfiniteViewPagerWithPreviewIndicator.adapter.clearItems()
                // Items that are not ViewTypedItem are dropped; the type argument is erased, so
                // only the ViewTypedItem class is checked at run time.
                this@InfiniteViewPagerWithPreviewIndicator.adapter.addItems(this@InfiniteViewPagerWithPreviewIndicator.previewInfo?.mediaItemViewModels.orEmpty().filterIsInstance<ViewTypedItem<MediaPreviewViewType>>())

                // Start near the middle, aligned to the first item, so the pager can scroll both ways
                val startPosition = try {
                    // Half of itemCount rounded down to a multiple of items.size: with itemCount
                    // 1000 and 3 items, 500 - 500 % 3 = 498, and 498 % 3 = 0. With no items the
                    // remainder divides by zero and the catch falls back to 0.
                    this@InfiniteViewPagerWithPreviewIndicator.adapter.itemCount
                        .div(2)
                        .minus(
                            (
                                this@InfiniteViewPagerWithPreviewIndicator.adapter.itemCount
                                    .div(2)
                                    .rem(this@InfiniteViewPagerWithPreviewIndicator.adapter.items.size)
                                )
                        )
                } catch (e: Exception) {
                    0
                }
                // Jumps without animation, so the initial positioning is not shown as a scroll.
                setCurrentItem(startPosition, false)
            }

            pageLabel.text = this@InfiniteViewPagerWithPreviewIndicator.previewInfo?.vipBanner
            // The label is hidden when vipBanner is null or empty.
            pageLabel.isVisible = !this@InfiniteViewPagerWithPreviewIndicator.previewInfo?.vipBanner.isNullOrEmpty()

            with(imageStrip) {
                setImages(this@InfiniteViewPagerWithPreviewIndicator.previewInfo?.thumbImages.orEmpty().filterIsInstance<PreviewHorizontalImageView.PreviewImageInfo>())
                setOnClickImageListener(object : PreviewHorizontalImageView.OnClickImageListener {
                    override fun onImageClick(position: Int) {
                        // The thumbnail index is passed as a real item index;
                        // setViewPagerCurrentItem maps it onto the pager's current loop.
                        setViewPagerCurrentItem(position)
                    }
                })
            }
            setNudgingView(remainingTimeLongState)
            // Uses the non-null parameter rather than the property; the right slot is set only
            // when scrollBanners is present.
            previewInfo.scrollBanners?.let {
                rightPreview.setContent {
                    TimerBannerState(timerStateFlow = scrollTimerState, scrollBanners = it)
                }
            }
        }
    }

    fun setOnPageSelectedListener(onPageSelectedListener: OnPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener
    }

    fun setViewPagerCurrentItem(position: Int) {

        // Counts the unfiltered mediaItemViewModels; a size of zero returns early, which also
        // keeps the remainder below from dividing by zero.
        val previewSize = previewInfo?.mediaItemViewModels?.size ?: 0
        if (previewSize == 0) return

        with(binding) {
            // Move by the offset within the current loop of items
            val currentItem: Int = pager.currentItem.rem(previewSize)

            // All three branches equal pager.currentItem - currentItem + position: with 3 items at
            // pager position 499 (index 1), position 2 gives 500 and position 0 gives 498.
            val setPosition = if (position > currentItem) {
                pager.currentItem + (position - currentItem)
            } else if (position < currentItem) {
                pager.currentItem - (currentItem - position)
            } else {
                pager.currentItem
            }

            // Moved without animation, unlike the previous and next buttons.
            pager.setCurrentItem(setPosition, false)
        }
    }

    private fun pageUp(item: Int): Int {
        return item - 1
    }

    private fun pageDown(item: Int): Int {
        return item + 1
    }

    /**
     * Declared as a fun interface so callers can pass a lambda to setOnPageSelectedListener.
     */
    fun interface OnPageSelectedListener {
        fun onPageSelected(position: Int)
    }
}
