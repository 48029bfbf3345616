package ss

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import kr.jalveren.clazz.offline.client.api.model.banner.Banner
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler

/**
 * The large banners of the offline class home, one page each in a ViewPager2: the banner's resized image with its
 * title. A tap hands the page (tagged with its banner) to [onClickListener]; [autoScrollHandler] turns the pager's
 * pages while the screen is resumed. The screen replaces [items] and notifies the adapter.
 */
class LargeBannersAdapter(
    private val onClickListener: View.OnClickListener,
    private val autoScrollHandler: BannerAutoScrollHandler
) : RecyclerView.Adapter<LargeBannersAdapter.BannerViewHolder>() {

    var items: List<Banner> = emptyList()

    class BannerViewHolder(val page: FrameLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(page)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.parent as? ViewPager2)?.let { autoScrollHandler.viewPager = it }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val context = parent.context
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val title = TextView(context).apply { gravity = Gravity.BOTTOM }
        val page = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(title, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            setOnClickListener(onClickListener)
        }
        return BannerViewHolder(page, image, title)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = items[position]
        holder.page.tag = banner
        holder.title.text = banner.title
        Glide.with(holder.image).load(banner.resizedImageUrl ?: banner.imageUrl).into(holder.image)
    }
}
