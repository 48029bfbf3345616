package app.categoryshop.banner

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BannerPagerBinding2
import app.home.realtime.BaseViewHolder
import app.model.ViewBindingsKt
import app.model.setThrottledClickListenerWithDelay
import banner.CategoryBannerItem
import banners.BannerState
import category.shop.action.ShopEvent
import kr.zalnobex.me.idus.R
import app.bannerpager.BannerState as PagerState

/**
 * The banner row of a category shop (CategoryShopAdapter BANNER, layout_category_shop_banner): the unit's banners
 * (banners.BannerState, built by animation/ResponseCallback arity 3) in the row's pager (BannerPagerBinding2), the dot
 * indicator shown for two or more banners, and the shop's auto-scroll handler moving the pager on.
 */
class CategoryShopBannerViewHolder(view: View) : BaseViewHolder(view) {

    private val pages = CategoryBannerPageAdapter()

    override fun bind(position: Int, item: Any?) {
        val state = item as BannerState
        val binding = binding as BannerPagerBinding2? ?: return
        // The pager is set up again only for another banner unit, so a rebind keeps the page shown.
        if (pages.banners !== state.bannerList) {
            val banners = state.bannerList
            binding.setBannerState(PagerState(banners.size > 1))
            pages.show(banners, position)
            binding.pager.adapter = pages
            binding.indicator.detachViewPager()
            binding.indicator.setIndicator(banners.size)
            // The indicator follows the pager only when it shows (two or more banners): its page callback divides by the count.
            if (banners.size > 1) binding.indicator.setViewPager(binding.pager)
            // Starts on a page that is a whole number of rounds in, so the pager can be swiped both ways.
            if (banners.size > 1) binding.pager.setCurrentItem(banners.size * ROUNDS_BEFORE, false)
            state.autoScrollHandler.viewPager = binding.pager
        }
        binding.executePendingBindings()
    }

    private companion object {
        const val ROUNDS_BEFORE = 1000
    }
}

/**
 * The pages of a category shop banner row: one image per banner; two or more banners repeat without end (the
 * auto-scroll handler only ever moves to the next page). A tap posts the banner's ShopEvent.ShopBannerEvent to the
 * shop view model (CategoryShopTracker logs it).
 */
class CategoryBannerPageAdapter : RecyclerView.Adapter<CategoryBannerPageAdapter.PageHolder>() {

    var banners: List<CategoryBannerItem> = emptyList()
        private set

    /** The row's place in the shop list, sent with a tap. */
    private var unitPosition = 0

    fun show(banners: List<CategoryBannerItem>, unitPosition: Int) {
        this.banners = banners
        this.unitPosition = unitPosition
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (banners.size > 1) Int.MAX_VALUE else banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = AppCompatImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        }
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val banner = banners[position % banners.size]
        val image = holder.itemView as AppCompatImageView
        val placeholder = ContextCompat.getDrawable(image.context, R.drawable.placeholder)
        ViewBindingsKt.setImageUrl(image, banner.imageUrl, "center_crop", placeholder, placeholder, false)
        setThrottledClickListenerWithDelay(0L, image) {
            banner.clickListener.onEntityUpdated(
                ShopEvent.ShopBannerEvent(banner.bannerId, banner.title, banner.landingScheme, banner.position, unitPosition)
            )
        }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)
}
