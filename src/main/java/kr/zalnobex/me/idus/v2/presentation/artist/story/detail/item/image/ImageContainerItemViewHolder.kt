/*
 * Binds an image-carousel item. On first bind it wires a page-change listener, builds one
 * indicator dot per image and hands the images to a pager adapter. Every bind then stops and
 * disables auto-scroll, refreshes the adapter and pushes the item into the data binding.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.detail.item.image

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import storyimage.ImageContainerItem
import storyimage.ImagePageChangeListener
import storyimage.ImagePagerAdapter
import kr.zalnobex.me.idus.R
import databinding.ImageContainerBinding
import viewholder.BaseViewHolder
import util.DisplayUtils

class ImageContainerItemViewHolder(view: View) : BaseViewHolder<ImageContainerItem, ImageContainerBinding>(view) {
    private val pagerAdapter = ImagePagerAdapter()
    /**
     * Each dot is 6dp square with 3dp on each side, so dots sit 12dp apart; three images give a
     * 36dp-wide row.
     */
    private val dotSize by lazy { DisplayUtils.dpToPx(view.context, 6) }
    private val dotMargin by lazy { DisplayUtils.dpToPx(view.context, 3) }


    override fun bind(position: Int, item: ImageContainerItem) {
        binding?.let { binding ->
            val images = item.images
            with(binding.pager) {
                // Setup runs only while the pager has no adapter, so a later bind with another
                // item keeps the first images, dots and listener; only the refresh and the binding
                // item change.
                if (adapter == null) {
                    onPageChangeListener = ImagePageChangeListener(item, this@ImageContainerItemViewHolder)
                    binding.dotContainer.removeAllViews()
                    // Page indicator dots, shown only when there is more than one image
                    if (images.size > 1) {
                        images.forEachIndexed { index, _ ->
                            (AppCompatImageView(itemView.context).apply {
                                // The first dot starts solid white to match page 0, and the rest
                                // use the translucent oval.
                                setImageResource(if (index == 0) R.drawable.oval_solid_white else R.drawable.oval_solid_80ffffff)
                            }).also { dotImageView ->
                                binding.dotContainer.addView(dotImageView)
                            }.layoutParams.apply {
                                width = dotSize
                                height = dotSize
                                (this as? ViewGroup.MarginLayoutParams)?.apply {
                                    marginStart = dotMargin
                                    marginEnd = dotMargin
                                }
                            }
                        }
                    }
                    pagerAdapter.items = images
                    adapter = pagerAdapter
                }
                stopAutoScroll()
                setDisableAutoScroll(true)
            }
            pagerAdapter.refresh()
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }
}
