package recommendmodel

import androidx.databinding.ObservableBoolean
import base.BaseViewModel

/**
 * A product recommended for a gift card. [position] is the 0-based place in the list and
 * [selected] follows the two selection slots of [viewModel].
 */
class GiftCardProductItem(
    val position: Int,
    val uuid: String,
    val name: String,
    val thumbImageUrl: String,
    val isDiscounted: Boolean,
    val discountRate: Int,
    val discountPrice: Float,
    val productLogDetail: String?,
    selected: Boolean,
    val viewModel: BaseViewModel
) {
    val selected = ObservableBoolean(selected)
}
