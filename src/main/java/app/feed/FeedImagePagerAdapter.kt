/*
 * Supplies the page views of an infinite image pager. A recycled view is reused when one is
 * passed; otherwise item_feed_image is inflated.
 */
package app.feed

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.binding2.ItemImageBinding3
import app.feed.ui.ArtistImageItem
import app.model.ViewBindingsKt
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfinitePagerAdapter

class FeedImagePagerAdapter : InfinitePagerAdapter() {

    override fun getView(pos: Int, rec: View?, viewPager: ViewPager): View? {
        // A position past the items returns the recycled view unchanged, which may be null.
        if (items.size <= pos) {
            return rec
        }

        val view = rec ?: viewPager.inflateView(R.layout.item_feed_image)
        val binding = DataBindingUtil.getBinding<ItemImageBinding3>(view)
        // The binding is null when the view has no data binding. An item that is not an
        // ArtistImageItem sets imageModel to null, clearing a recycled page's model.
        binding?.imageModel = items.getOrNull(pos) as? ArtistImageItem
        binding?.executePendingBindings()
        // A story card's pictures are their addresses (ArtistFeedItemViewModel.images): the page loads its picture.
        (items.getOrNull(pos) as? String)?.let { ViewBindingsKt.loadImage(view as? ImageView, it, "center_crop", null, null, false) }

        return view
    }
}
