package banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding2.BannerBinding6
import app.binding2.ProfileImageBinding2
import app.home.realtime.BaseViewHolder
import banner.viewmodel.BannerViewModel
import kr.zalnobex.me.idus.R

/**
 * The banner row of the home tab (HomeRecommendAdapter BANNER, layout_home_recommend_banner, BannerBinding6): the
 * unit's banners ([BannerViewModel.items], one [BannerItem] each) as the pages of the row's pager, the page indicator
 * following the shown page ([BannerViewModel.currentPage], counted from 1), and the tab's auto-scroll handler moving
 * the pager on. A page's tap goes to the item's view model as HomeAction.BannerClickAction (ProfileImageBinding2).
 */
class BannerViewHolder(view: View) : BaseViewHolder(view) {

    private val pages = BannerPageAdapter()

    private var shown: BannerViewModel? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val row = shown ?: return
            if (row.items.isNotEmpty()) row.currentPage.set(position % row.items.size + 1)
        }
    }

    override fun bind(position: Int, item: Any?) {
        val row = item as BannerViewModel
        val binding = binding as BannerBinding6? ?: return
        // The pager is set up again only for another banner unit, so a rebind keeps the page shown.
        if (shown !== row) {
            shown = row
            binding.setItem(row)
            pages.show(row.items.filterIsInstance<BannerItem>())
            binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
            binding.viewPager.adapter = pages
            binding.viewPager.registerOnPageChangeCallback(pageCallback)
            // Starts a whole number of rounds in, so the pager can be swiped both ways.
            if (row.items.size > 1) binding.viewPager.setCurrentItem(row.items.size * ROUNDS_BEFORE, false)
            row.currentPage.set(if (row.items.isEmpty()) 0 else binding.viewPager.currentItem % row.items.size + 1)
            row.autoScrollHandler.viewPager = binding.viewPager
        }
        binding.executePendingBindings()
    }

    private companion object {
        const val ROUNDS_BEFORE = 1000
    }
}

/**
 * The pages of a home banner row: one image per banner (ProfileImageBinding2 over the page's image view); two or more
 * banners repeat without end, as the auto-scroll handler only ever moves to the next page.
 */
class BannerPageAdapter : RecyclerView.Adapter<BannerPageAdapter.PageHolder>() {

    private var banners: List<BannerItem> = emptyList()

    fun show(banners: List<BannerItem>) {
        this.banners = banners
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (banners.size > 1) Int.MAX_VALUE else banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_home_recommend_banner_item, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.binding.setItem(banners[position % banners.size])
        holder.binding.executePendingBindings()
    }

    class PageHolder(val binding: ProfileImageBinding2) : RecyclerView.ViewHolder(binding.root)
}
