/*
 * Infinite pager adapter that fills each banner page by binding an AdBannerViewModel from items
 * onto a recycled or newly inflated image layout.
 */
package myinfo.adbanner

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.myinfo.menu.AdBannerViewModel
import app.binding2.ImageItemBinding11
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfinitePagerAdapter

class AdBannerAdapter : InfinitePagerAdapter() {

    override fun getView(position: Int, view: View?, container: ViewPager): View? {
        // A position past the end of items returns the given view unbound, which may be null.
        return if (items.size > position) {
            (view ?: LayoutInflater.from(container.context)
                .inflate(R.layout.layout_my_information_ad_banner_item, container, false)).apply {
                DataBindingUtil.bind<ImageItemBinding11>(rootView)?.run {
                    // Each item must be an AdBannerViewModel, or this cast throws.
                    setItem(items[position] as AdBannerViewModel)
                    executePendingBindings()
                }
            }
        } else view
    }
}
