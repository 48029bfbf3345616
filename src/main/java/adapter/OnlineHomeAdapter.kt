package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import kr.jalveren.clazz.online.client.api.model.banner.Banner
import kr.zalnobex.me.idus.BR
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler
import linebanner.BannerHolder
import listener.ItemClickListener
import myclass.MyClassItem

/** The rows of the online class home: each row's layout with what it shows. */
class HomeItems(val list: List<Pair<Int, Any?>>)

/** A class row of the online class home: its title and its class cards. */
class HomeSection(val title: String, val items: List<LectureListItem>)

/** The my-classes row of the online class home: its title and the user's classes. */
class MyClassesSection(val title: String, val items: List<MyClassItem>)

/**
 * The rows of the online class home (and of its class rows' card lists): each row is inflated with the binding of
 * its layout, which gets the row's data as its vm variable and the home's [clickListener] (banners, reviews, the
 * user's classes) as its itemClickListener variable.
 */
class OnlineHomeAdapter(private val clickListener: ItemClickListener) : RecyclerView.Adapter<OnlineHomeAdapter.Holder>() {

    var items: HomeItems? = null

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items?.list?.size ?: 0

    override fun getItemViewType(position: Int): Int = items?.list?.get(position)?.first ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(BR.itemClickListener, clickListener)
        holder.binding.setVariable(BR.vm, items?.list?.get(position)?.second)
        holder.binding.executePendingBindings()
    }

    /** The columns of the home's 2-column grid that a row takes: an all-classes card one, any other row both. */
    fun spanSize(position: Int): Int = if (getItemViewType(position) == R.layout.online_class_item_all_class) 1 else 2

    companion object {
        /** Shows [section]'s cards side by side in [list] (a class row of the home). */
        @JvmStatic
        fun bindSection(list: RecyclerView, section: HomeSection?, clickListener: ItemClickListener?) {
            val adapter = list.adapter as? OnlineHomeAdapter ?: OnlineHomeAdapter(clickListener ?: object : ItemClickListener {}).also {
                list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
                list.adapter = it
            }
            adapter.items = HomeItems(section?.items.orEmpty().map { R.layout.online_class_item_card_class to it })
            adapter.notifyDataSetChanged()
        }

        /** Shows the user's classes of [section] side by side in [list] (the my-classes row); a tap goes to [clickListener]. */
        @JvmStatic
        fun bindMyClasses(list: RecyclerView, section: MyClassesSection?, clickListener: ItemClickListener?) {
            val adapter = list.adapter as? OnlineHomeAdapter ?: OnlineHomeAdapter(clickListener ?: object : ItemClickListener {}).also {
                list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
                list.adapter = it
            }
            adapter.items = HomeItems(section?.items.orEmpty().map { R.layout.online_class_item_card_my_class to it })
            adapter.notifyDataSetChanged()
        }

        /**
         * Shows [holder]'s banners as the pages of [pager]; a tap hands the banner to [clickListener]. With two or more
         * banners the holder's auto-scroll handler turns the pages while the row's lifecycle is resumed.
         */
        @JvmStatic
        fun bindBanners(pager: ViewPager2, holder: BannerHolder?, clickListener: ItemClickListener?) {
            val banners = holder?.items.orEmpty()
            pager.adapter = BannerPages(banners, clickListener)
            if (holder != null && banners.size > 1 && holder.autoScrollHandler == null) {
                pager.findViewTreeLifecycleOwner()?.let { owner ->
                    holder.autoScrollHandler = BannerAutoScrollHandler(owner.lifecycle).also { it.viewPager = pager }
                }
            }
        }
    }

    /** The banner pages: each banner's picture; a tap hands the banner to the listener. */
    private class BannerPages(
        private val banners: List<Banner>,
        private val clickListener: ItemClickListener?
    ) : RecyclerView.Adapter<BannerPages.Page>() {
        class Page(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun getItemCount(): Int = banners.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page =
            Page(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            })

        override fun onBindViewHolder(holder: Page, position: Int) {
            val banner = banners[position]
            Glide.with(holder.image).load(banner.imageUrl ?: banner.mobileImageUrl).into(holder.image)
            holder.image.setOnClickListener { clickListener?.onItemClick(banner) }
        }
    }
}
