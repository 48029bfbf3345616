/*
 * Combines a view pager, previous and next buttons, an indicator text and a preview indicator in
 * one ConstraintLayout, all fed by setViewPagerPreviewImageSet. Image indexes come from the
 * pager's current item modulo the image count, so items past the count map back onto images. The
 * arrows compute a target image index, and setViewPagerCurrentItem moves the pager by the
 * difference from the current index. notifyPageSelected reduces an item to an index, records it,
 * tells the listener and updates the preview indicator.
 */
package kr.jalveren.iduscommon.v2.ui.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import jm.PreviewImagePagerAdapter
import preview.PreviewImageSet
import databinding.LayoutViewpagerWithPreviewIndicatorBinding
import app.productpreview.PreviewImageClickListener
import app.productpreview.PreviewPageChangeListener

class InfiniteViewPagerWithPreviewIndicator(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Inflated without a parent and attached in init, and the arrow listeners are set once on this
     * first access.
     */
    private val binding by lazy {
        LayoutViewpagerWithPreviewIndicatorBinding.inflate(LayoutInflater.from(context))
            .apply {
                previousButton.setOnClickListener { movePrevious() }
                nextButton.setOnClickListener { moveNext() }
            }
    }

    private var previewAdapter: PreviewImagePagerAdapter? = null

    private var previewImageSet: PreviewImageSet? = null

    private var currentPosition = 0

    private var onPageSelectedListener: OnPageSelectedListener? = null

    init {
        addView(binding.root)
    }

    /**
     * From the first pager item, index -1 is mapped to the last image so the arrow wraps around.
     */
    private fun movePrevious() {
        // With 3 images and item 4 the target is 3 % 3 = 0.
        binding.viewPager.let { viewPager ->
            (viewPager.currentItem - 1).also { position ->
                getImageCount().also {
                    // With no images this calls setViewPagerCurrentItem(0), which returns at once
                    // because the count is 0.
                    if (it == 0) {
                        setViewPagerCurrentItem(0)
                    } else {
                        setViewPagerCurrentItem(if (position < 0) it - 1 else position % it)
                    }
                }
            }
        }
    }

    private fun moveNext() {
        binding.viewPager.let { viewPager ->
            (viewPager.currentItem + 1).also { position ->
                getImageCount().also {
                    if (it == 0) {
                        setViewPagerCurrentItem(0)
                    } else {
                        // With 3 images, item 5 gives 6 % 3 = 0, wrapping from the last image to
                        // the first.
                        setViewPagerCurrentItem(position % it)
                    }
                }
            }
        }
    }

    fun setViewPagerPreviewImageSet(previewImageSet: PreviewImageSet) {
        this.previewImageSet = previewImageSet
        // A null images list yields an empty adapter, and getImageCount then reports 0.
        this.previewAdapter = PreviewImagePagerAdapter(previewImageSet.images ?: emptyList())
        binding.viewPager.let { viewPager ->
            viewPager.setOffscreenPageLimit(if (getImageCount() >= 2) getImageCount() - 1 else 1)
            viewPager.setAdapter(previewAdapter)
            viewPager.b(PreviewPageChangeListener(this))
        }
        binding.indicatorText.let { indicator ->
            indicator.text = this.previewImageSet?.text
            indicator.visibility = if (this.previewImageSet?.text.isNullOrEmpty()) GONE else VISIBLE
        }
        binding.previewIndicator.let { previewIndicator ->
            previewIndicator.setImages(this.previewImageSet?.indicatorImages ?: listOf())
            previewIndicator.setOnClickImageListener(PreviewImageClickListener(this))
        }
    }

    /**
     * With 3 images, position 7 gives index 1, which is stored and sent to the listener and the
     * indicator; with no images the index is 0.
     */
    fun notifyPageSelected(position: Int) {
        getImageCount()
            .also { count ->
                (if (count == 0) 0 else position % count)
                    .also { selectedIndex ->
                        currentPosition = selectedIndex
                        onPageSelectedListener?.onPageSelected(selectedIndex)
                        binding.previewIndicator.setSelectedIndex(selectedIndex)
                    }
            }
    }

    fun setOnPageSelectedListener(onPageSelectedListener: OnPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener
    }

    /**
     * Image index 2 from item 7 with 3 images (current index 1) gives 7 + (2 − 1) = 8, while index
     * 0 gives 7 − (1 − 0) = 6. Both branches equal item + position − current index.
     */
    fun setViewPagerCurrentItem(position: Int) {
        val currentPosition = getImageCount().run {
            if (this == 0) {
                // With no images the pager is left untouched.
                return
            } else {
                binding.viewPager.currentItem % this
            }
        }

        binding.viewPager.currentItem.let {
            // The field receives a pager item here, unlike notifyPageSelected, which stores an
            // image index. The local currentPosition above shadows it.
            this.currentPosition =
                if (position <= currentPosition) it - (currentPosition - position) else it + (position - currentPosition)
        }

        binding.viewPager.v(this.currentPosition, false)
    }

    /**
     * Feeds a touch event received from elsewhere into the pager.
     */
    fun setViewPagerTouchEvent(event: MotionEvent) {
        binding.viewPager.onTouchEvent(event)
    }

    /**
     * 0 when no set or no images list is present, which the other methods test before any modulo.
     */
    private fun getImageCount() = previewImageSet?.images?.size ?: 0

    /**
     * Receives image indexes already reduced modulo the image count.
     */
    interface OnPageSelectedListener {
        fun onPageSelected(position: Int)
    }
}
