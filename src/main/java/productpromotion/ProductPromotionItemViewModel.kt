/*
 * Describes one pay-promotion row in the product detail list, with its view type, an id fixed at
 * construction and an observable underline flag for binding.
 */
package productpromotion

import androidx.databinding.ObservableBoolean

import app.productdetail.PayPromotionInfo
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import base.BaseViewModel

data class ProductPromotionItemViewModel(
    val payPromotionInfo: PayPromotionInfo,
    val hasUnderline: Boolean,
    val eventNotifier: BaseViewModel
) : DetailViewItem {

    // Fixed once at construction from the view type name and toString()
    private val itemIdText: String = "${this.viewType2.name}$this"

    /**
     * Starts from hasUnderline but can change later on its own, without touching that constructor
     * value.
     */
    val underlineState = ObservableBoolean(hasUnderline)

    override val itemId: String get() = itemIdText

    /**
     * The ordinal of viewType2, worked out again on each read.
     */
    override val viewType: Int get() = viewType2.ordinal

    override val viewType2: DetailViewType get() = this.toDetailViewType()
}
