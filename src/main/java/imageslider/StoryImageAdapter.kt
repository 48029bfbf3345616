/*
 * Supplies page views for the image slider by reusing or inflating the image-item layout and
 * binding the ImageItem at that position to it.
 */
package imageslider

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import bindings.ImageItemBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfinitePagerAdapter
import app.util3.inflateView

class StoryImageAdapter : InfinitePagerAdapter() {

    override fun getView(position: Int, riding: View?, parent: ViewPager): View? {
        var ride = riding
        // A position at or beyond the item count returns the passed view unchanged, which may be
        // null.
        if (items.size <= position) {
            return ride
        }
        ride = ride ?: parent.inflateView(R.layout.layout_artist_story_detail_image_item)
        val binding = DataBindingUtil.getBinding<ImageItemBinding>(ride)
        // An entry that is not an ImageItem is bound as null.
        binding?.setItem(items.getOrNull(position) as? ImageItem)
        binding?.executePendingBindings()
        return ride
    }
}
