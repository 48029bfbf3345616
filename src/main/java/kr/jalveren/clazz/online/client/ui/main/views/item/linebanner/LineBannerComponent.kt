/*
 * Shows line banners in a pager held in an inflated data-binding layout, and logs an impression
 * event for a banner. The constructor gives the pager the adapter and a page listener built with
 * this component. setViewModel binds data once. With more than one item, it hands the pager to the
 * view model's auto-scroll handler; otherwise it disables swiping. It then logs the current item.
 */
package kr.jalveren.clazz.online.client.ui.main.views.item.linebanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import banner.BannerHolder
import banner.LineBannerAdapter
import banner.LineBannerItem
import banner.LineBannerPageListener

import databinding.LayoutOnlineLineBannersBinding

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.R

internal class LineBannerComponent(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val bannerAdapter = LineBannerAdapter()
    /**
     * With attachToRoot set to true, the inflated layout is added as a child of this
     * ConstraintLayout.
     */
    private val binding = DataBindingUtil.inflate<LayoutOnlineLineBannersBinding>(
        LayoutInflater.from(context),
        R.layout.layout_online_line_banners,
        this,
        true,
        null
    )

    init {
        binding.viewPager.adapter = bannerAdapter
        binding.viewPager.pageListener = LineBannerPageListener(this)
    }

    fun setViewModel(viewModel: BannerHolder?) {
        binding.apply {
            // Data is bound only on the first call. A later call with a different holder, say one
            // with 3 items, leaves the adapter items, paging and scrolling unchanged.
            if (this.viewModel == null) {
                setViewModel(viewModel)
                bannerAdapter.items = viewModel?.items
                bannerAdapter.notifyDataSetChanged()
                // A null holder or null items count as 0, so swiping is disabled. With 2 items,
                // the auto-scroll handler gets the pager instead.
                if ((viewModel?.items?.size ?: 0) > 1) {
                    viewModel?.autoScrollHandler?.viewPager = viewPager
                } else {
                    viewPager.pagingEnabled = false
                }
                logImpression(viewPager.currentItem)
            }
            // This runs on every call, even when nothing was rebound, so pending binding changes
            // apply now rather than on the next frame.
            executePendingBindings()
        }
    }

    fun logImpression(position: Int) {
        // getOrNull gives null for a position outside the list, and the safe cast drops entries
        // that are not LineBannerItem; both return without logging.
        val item = bannerAdapter.items.getOrNull(position) as? LineBannerItem ?: return
        EventTracker.logEvent(
            LogLabel.edu_on,
            PageName.class_home,
            Section.mid_banner,
            null,
            EventName.IMPRESSION,
            item.id.toString(),
            ObjectType.showroom_id
        )
    }

    companion object {
        const val defaultIndex = 0
    }
}
