/*
 * Formats a product name by filling it into a single string resource from the provider's context,
 * with nothing appended after it.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.selection.viewmodel

import stringprovider.OrderCancelSelectionStringProvider

private class NameWithBulletLambda(
    private val provider: OrderCancelSelectionStringProvider
) : (String) -> String {
    override fun invoke(productName: String): String = provider.context.getString(2132017284, productName)
}
