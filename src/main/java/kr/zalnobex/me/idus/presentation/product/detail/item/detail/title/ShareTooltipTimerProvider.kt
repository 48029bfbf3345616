/*
 * Builds a new Timer on each call, passing 3L and an action that hides this view model's share
 * tooltip.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.title

import product.price.ProductTitlePriceItemViewModel

import timer.Timer

internal class ShareTooltipTimerProvider(
    private val viewModel: ProductTitlePriceItemViewModel
) : Function0<Timer> {
    override fun invoke(): Timer = Timer(3L, HideShareTooltipAction(viewModel))
}
