/*
 * Formats an artist name by filling it into one string resource, then appending a space and a
 * second fixed string resource from the provider's context.
 */
package kr.zalnobex.me.idus.presentation.order.cancel.selection.viewmodel

import stringprovider.OrderCancelSelectionStringProvider

private class ArtistNameWithBulletLambda(
    private val provider: OrderCancelSelectionStringProvider
) : (String) -> String {
    override fun invoke(artistName: String): String =
        provider.context.getString(2132017284, artistName) + " " + provider.context.getString(2132017162)
}
