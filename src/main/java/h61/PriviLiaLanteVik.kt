package h61

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import lantevik.LanteVikBannerItem

/**
 * The product detail's trial-campaign banner row (TRIAL_CAMPAIGN_BANNER; o_2 maps it through LanteVikBannerItem, and
 * app.product.trial.LanteVikViewHolder shows it): the campaign's id and the banner's text, with the screen's view model.
 */
class PriviLiaLanteVik(
    val campaignId: Long,
    val title: String,
    val viewModel: ProductDetailViewModel
) : LanteVikBannerItem {
    override val viewType2: DetailViewType get() = DetailViewType.TRIAL_CAMPAIGN_BANNER // o_2.f's branch for this class

    override val viewType: Int get() = viewType2.ordinal

    override val itemId: String get() = viewType2.name
}
