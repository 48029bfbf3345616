package fi

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.story.detail.item.image.ImageContainerItemViewHolder
import me.ImageContainerBinding

/**
 * Moves the highlighted dot of the story image row to the selected page. The pager pages
 * endlessly, so the dot is the position modulo the image count.
 */
internal class ImagePageListener(
    val item: ImageContainerItem,
    val holder: ImageContainerItemViewHolder
) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        val count = item.images.size
        if (count == 0) return
        (holder.binding as ImageContainerBinding?)?.dotContainer?.apply {
            (0 until childCount).forEach { idx ->
                (getChildAt(idx) as? AppCompatImageView)?.setImageResource(
                    if (idx == position % count) R.drawable.live_indicator_active else R.drawable.live_indicator
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
}
