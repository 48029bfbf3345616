/*
 * On each scroll step of the pager, looks up the holder at the current position and calls update
 * on its photo view's attacher. Every lookup step is null-safe, so an unbound or non-photo page is
 * skipped.
 */
package app.imagedetail

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding2.DotIndicatorPagerBinding
import app.photo.PhotoViewHolder

class PhotoPageCallback(val binding: DotIndicatorPagerBinding) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ViewPager2 keeps its pages in an inner RecyclerView at child index 0
        (binding.pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position)
            ?.run { this as? PhotoViewHolder }
            ?.binding
            ?.photoView
            ?.attacher
            ?.update()
    }

}
