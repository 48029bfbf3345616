/*
 * Binds one story image-container item. It fills an infinite view pager with the item's images and
 * draws one indicator dot per image. Each bind resets the page listener, dots and adapter content,
 * then stops auto-scroll and refreshes the adapter, so a recycled holder shows only the new item.
 * The page listener receives both the item and this holder.
 */
package kr.zalnobex.me.idus.presentation.artist.story.detail.item.image

import app.ui.magazine.DimensionUtils as DimenUtils

import app.home.realtime.BaseViewHolder

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import fi.ImageContainerItem
import fi.ImagePageListener
import imageslider.StoryImageAdapter

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager

import me.ImageContainerBinding

internal class ImageContainerItemViewHolder(
    view: View
) : BaseViewHolder(view) {
    /**
     * One adapter per holder, reused across binds; only its items change.
     */
    private val adapter = StoryImageAdapter()

    /**
     * Pixel sizes from 6 dp and 3 dp, computed on first use because the context is taken from
     * itemView.
     */
    private val dotSize by lazy { DimenUtils.dpToPx(itemView.context, 6) }
    private val dotMargin by lazy { DimenUtils.dpToPx(itemView.context, 3) }

    override fun bind(position: Int, data: Any?) {
        val item = data as ImageContainerItem
        (binding as ImageContainerBinding?)?.apply {
            // The pager, listener and dots are set up on every bind so they match this item.
            run {
                val images = item.images

                viewPager.userPageChangeListener = ImagePageListener(item, this@ImageContainerItemViewHolder)

                // Dots left over from the previously bound item are cleared first.
                dotContainer.removeAllViews()
                // A single image gets no dots. With three images, three dots are added and only
                // the first uses the active drawable.
                if (images.size > 1) {
                    images.forEachIndexed { idx, _ ->
                        val imageView = AppCompatImageView(itemView.context).apply {
                            setImageResource(if (idx == 0) R.drawable.live_indicator_active else R.drawable.live_indicator)
                        }
                        dotContainer.addView(imageView)

                        // addView supplies default layout params, so sizing has to follow it.
                        // Margins are set only when those params support margins.
                        imageView.layoutParams.apply {
                            width = dotSize
                            height = dotSize
                            (this as? ViewGroup.MarginLayoutParams)?.run {
                                setMarginStart(dotMargin)
                                setMarginEnd(dotMargin)
                            }
                        }
                    }
                }

                adapter.items = images
                viewPager.adapter = adapter
            }

            // Auto-scroll is stopped and disabled on every bind, whatever the item.
            viewPager.apply {
                stopAutoScroll()
                setDisableAutoScroll(true)
            }

            adapter.notifyDataSetChanged()

            // The item is passed to the data binding, and pending bindings run immediately so the
            // views match it now.
            this.item = item
            executePendingBindings()
        }
    }
}
