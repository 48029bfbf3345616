/*
 * Maps each ZalnoTraListViewType to a holder class and its inflated layout, turning the int view
 * type back into the enum by ordinal. The differ is built on first access; it compares items with
 * ZalnoTraDiffCallback and reports changes to this adapter through DiffListUpdateCallback.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.shop.view

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import banner.BannerHolder
import zalnotra.ZalnoTraListItem
import kr.zalnobex.me.idus.R
import linebanner.LineBannerHolder
import purchase.PurchaseHolder
import recycler.BaseDiffListAdapter
import recycler.DiffListUpdateCallback
import sentgift.SentGiftGroupHolder
import showroomcarousel.ShowroomCarouselGroupHolder
import showroomgrid.ShowroomGridGroupHolder
import surveyshortcut.SurveyShortcutHolder
import util.ViewInflater

class ZalnoTraListAdapter : BaseDiffListAdapter<ZalnoTraListViewType, ZalnoTraListItem>() {
    /**
     * By default AsyncDifferConfig computes diffs on a background executor, so results arrive
     * after a list is submitted rather than at once.
     */
    val differ by lazy {
        AsyncListDiffer(
            DiffListUpdateCallback(this),
            AsyncDifferConfig.Builder(ZalnoTraDiffCallback()).build()
        )
    }

    /**
     * The when below has no else branch, so adding an enum constant fails to compile until it gets
     * a holder here.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        // The view type int is the ordinal of ZalnoTraListViewType, so a value outside the enum
        // range throws an index exception.
        return when (ZalnoTraListViewType.values()[viewType]) {
            // Each branch inflates its layout against parent; the survey shortcut rows built here
            // are what the fragment's scroll logic searches for.
            ZalnoTraListViewType.BANNER -> BannerHolder(
                ViewInflater.inflate(parent, R.layout.layout_gift_shop_banner)
            )
            ZalnoTraListViewType.SURVEY_SHORTCUT -> SurveyShortcutHolder(
                ViewInflater.inflate(parent, R.layout.layout_gift_shop_survey_shortcut_group_item)
            )
            ZalnoTraListViewType.SHOWROOM_GRID -> ShowroomGridGroupHolder(
                ViewInflater.inflate(parent, R.layout.layout_gift_shop_showroom_grid_group)
            )
            ZalnoTraListViewType.SHOWROOM_CAROUSEL -> ShowroomCarouselGroupHolder(
                ViewInflater.inflate(parent, R.layout.layout_gift_shop_showroom_carousel_group_item)
            )
            ZalnoTraListViewType.LINE_BANNER -> LineBannerHolder(
                ViewInflater.inflate(parent, R.layout.layout_gift_shop_line_banner_item)
            )
            ZalnoTraListViewType.PURCHASE -> PurchaseHolder(
                ViewInflater.inflate(parent, R.layout.layout_gift_shop_purchase_group_item)
            )
            ZalnoTraListViewType.SENT_GIFT -> SentGiftGroupHolder(
                ViewInflater.inflate(parent, R.layout.layout_gift_shop_sent_gift_group_item)
            )
        }
    }
}
