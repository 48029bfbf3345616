package product.price

import android.text.SpannableStringBuilder
import androidx.camera.core.impl.o_2
import androidx.databinding.ObservableBoolean
import app.badge2.BadgeItem
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel

data class ProductTitlePriceItemViewModel(
    val productName: String,
    val badges: List<BadgeItem>,
    val topPrice: CharSequence,
    val topPriceBadge: List<BadgeItem>,
    val middlePrice: CharSequence,
    val middlePriceBadge: List<BadgeItem>,
    val bottomPrice: CharSequence,
    val bottomPriceBadge: List<BadgeItem>,
    val hasDetailPriceInfo: Boolean,
    val shareTooltipMessage: SpannableStringBuilder,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {
    /**
     * Rows with the same product name share an id.
     */
    override val itemId = "${o_2.f(this).name}${productName}"

    val hasBadges = badges.isNotEmpty()
    val hasShareTooltipMessage = shareTooltipMessage.isNotEmpty()
    val shareTooltip = ObservableBoolean(hasShareTooltipMessage)
    val hasTopPrice = topPrice.isNotEmpty()
    val hasTopPriceBadge = topPriceBadge.isNotEmpty()
    val hasMiddlePrice = middlePrice.isNotEmpty()
    val hasMiddlePriceBadge = middlePriceBadge.isNotEmpty()
    val hasBottomPrice = bottomPrice.isNotEmpty()
    val hasBottomPriceBadge = bottomPriceBadge.isNotEmpty()
    /**
     * The middle price shows only when there is no bottom price, a middle price exists and detail
     * price info is on.
     */
    val showMiddlePrice = !hasBottomPrice && hasMiddlePrice && hasDetailPriceInfo
    /**
     * The bottom price detail needs both a bottom price and detail price info.
     */
    val showBottomPriceDetail = hasBottomPrice && hasDetailPriceInfo
    /**
     * Each row starts collapsed.
     */
    val isExpanded = ObservableBoolean(false)

    val lazyValue = lazy { false }

    override val viewType2: DetailViewType get() = o_2.f(this)

    override val viewType: Int get() = o_2.f(this).ordinal
}
