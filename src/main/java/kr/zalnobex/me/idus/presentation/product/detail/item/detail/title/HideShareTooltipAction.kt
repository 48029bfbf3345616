/*
 * Hides the share tooltip by setting the view model's shareTooltip to false each time it is
 * invoked.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.title

import product.price.ProductTitlePriceItemViewModel

internal class HideShareTooltipAction(
    private val viewModel: ProductTitlePriceItemViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.shareTooltip.set(false)
    }
}
