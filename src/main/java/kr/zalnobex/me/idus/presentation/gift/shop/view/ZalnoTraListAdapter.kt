/*
 * Adapter for the gift shop list that turns each view type into a view holder inflated from its
 * own layout. Its differ is an AsyncListDiffer that compares items with ZalnoTraDiffCallback and
 * reports changes to this adapter through AdapterUpdateCallback. onCreateViewHolder converts the
 * integer view type back to a ZalnoTraListViewType and picks the holder class and layout for that
 * value.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.view

import app.util3.inflateView
import app.ui.list2.AdapterUpdateCallback
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import anniversary.AnniversaryViewHolder
import showroomgrid.ShowroomGridViewHolder
import app.showroom.carousel.ShowroomCarouselViewHolder
import linebanner.LineBannerViewHolder
import purchase.PurchaseViewHolder
import sentgift.SentGiftViewHolder
import occasionshortcut.OccasionShortcutViewHolder
import recommend.RecommendPackagingViewHolder
import customengraving.CustomEngravingViewHolder
import home.miretec.MireTecViewHolder
import zalvoro.ZalvoRoViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.chatbot.ChatbotViewHolder
import adapter.BaseDetailAdapter

class ZalnoTraListAdapter : BaseDetailAdapter() {

    /**
     * lazy creates one differ on first access and reuses it afterwards. The builder's default
     * config computes diffs on a background executor, and AdapterUpdateCallback receives the
     * results for this adapter.
     */
    override val differ by lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(ZalnoTraDiffCallback()).build()
        )
    }

    /**
     * RecyclerView calls this only when it needs a new holder for a view type, so this method only
     * inflates and wraps the view; it does not bind item data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as an index into ZalnoTraListViewType.values(), so it must be the
        // enum's ordinal; reordering the enum changes which holder each stored type maps to, and
        // an out-of-range value throws ArrayIndexOutOfBoundsException.
        return when (ZalnoTraListViewType.values()[viewType]) {
            // In every branch the layout is inflated against parent and the resulting view is
            // passed to the holder's constructor.
            ZalnoTraListViewType.ANNIVERSARY -> {
                AnniversaryViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_anniversary)
                )
            }
            ZalnoTraListViewType.SHOWROOM_GRID -> {
                ShowroomGridViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_showroom_grid)
                )
            }
            ZalnoTraListViewType.SHOWROOM_CAROUSEL -> {
                ShowroomCarouselViewHolder(parent.inflateView(R.layout.gift_shop_item_showroom_carousel))
            }
            ZalnoTraListViewType.LINE_BANNER -> {
                LineBannerViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_line_banner)
                )
            }
            ZalnoTraListViewType.PURCHASE -> {
                PurchaseViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_purchase)
                )
            }
            ZalnoTraListViewType.OCCASION_SHORTCUT -> {
                OccasionShortcutViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_occasion_shortcut)
                )
            }
            ZalnoTraListViewType.SENT_GIFT -> {
                SentGiftViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_sent_gift)
                )
            }
            ZalnoTraListViewType.RECOMMEND_PACKAGING -> {
                RecommendPackagingViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_recommend_packaging)
                )
            }
            // RECOMMEND_DESIGN reuses the packaging holder and layout, so it renders the same item
            // view as RECOMMEND_PACKAGING. Giving it a distinct look needs a different holder or
            // layout here.
            ZalnoTraListViewType.RECOMMEND_DESIGN -> {
                RecommendPackagingViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_recommend_packaging)
                )
            }
            ZalnoTraListViewType.CUSTOM_ENGRAVING -> {
                CustomEngravingViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_custom_engraving)
                )
            }
            // The holder here does not share the enum value's name, and neither does the one for
            // OCCASION_THEME, so match types by these branches rather than by names.
            ZalnoTraListViewType.CATEGORY_BEST -> {
                MireTecViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_category_best)
                )
            }
            ZalnoTraListViewType.OCCASION_THEME -> {
                ZalvoRoViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_occasion_theme)
                )
            }
            // The when covers every enum value with no else branch, so adding a type to
            // ZalnoTraListViewType fails compilation here until a holder is added.
            ZalnoTraListViewType.CHATBOT -> {
                ChatbotViewHolder(
                    parent.inflateView(R.layout.gift_shop_item_chatbot)
                )
            }
        }
    }
}
