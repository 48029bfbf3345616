package selvaza

import adapter.DataBindingAdapter
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.header.UnitHeader
import app.home.action.HomeAction
import app.home.realtime.BaseViewHolder
import home.gift.survey.GiftSurveyHeader
import homerecommend.product.HomeRecommendProductItem
import kr.zalnobex.me.idus.BR
import kr.zalnobex.me.idus.R
import product.detail.adapter.CardLayoutItem

/**
 * The gift survey gateway row of the home recommend list (HomeRecommendAdapter GIFT_SURVEY_GATEWAY,
 * layout_home_recommend_gift_product_group). Its item is GiftSurveyHeader, the row MappingHelper.toHomeRecommendViewType maps to
 * GIFT_SURVEY_GATEWAY: the unit header over its occasions (the survey's themes; a tap shows that theme's products) and the
 * recommended products of the selected occasion, each a CardImageBinding card
 * (layout_home_recommend_gift_product_item) whose tap opens the product and whose heart toggles the favourite; the header's
 * image opens the unit's survey.
 */
class ObviRiaGroupViewHolder(view: View) : BaseViewHolder(view) {

    private val cards = DataBindingAdapter<HomeRecommendProductItem>(
        DataBindingAdapter.ItemAdapter(R.layout.layout_home_recommend_gift_product_item, BR.viewModel)
    )

    /** The unit's themes (occasions): CardLayoutItem(4), a ThumbnailItemBinding chip each, whose tap reloads the products. */
    private val occasions = CardLayoutItem(4)

    private val header = view.findViewById<ComposeView>(R.id.compose_unit_header)!!.apply {
        // Disposed with the window, as the other compose rows of the list do.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
    }

    init {
        view.findViewById<RecyclerView>(R.id.rv_occasion)!!.adapter = occasions
        view.findViewById<RecyclerView>(R.id.rv_product)!!.adapter = cards
    }

    override fun bind(position: Int, item: Any?) {
        val unit = item as GiftSurveyHeader
        unit.header?.let { model ->
            // The header's image is the unit's see-all: the home opens the header's link (the gift survey).
            model.onMoreClick = {
                unit.onSelvaZaClick.onEntityUpdated(
                    HomeAction.ViralAction.ViralBannerAction(unit.unitId, unit.badge, unit.selectedOccasionId, model.scheme)
                )
            }
            header.setContent { UnitHeader(model) }
        }
        occasions.clearItems()
        occasions.addItems(unit.givenOccasions)
        // The cards' clicks are logged with the unit's filter.
        unit.giftWishList.forEach { it.logKey = unit.logProperty }
        cards.itemSource.items.clear()
        cards.itemSource.items.addAll(unit.giftWishList)
    }
}
