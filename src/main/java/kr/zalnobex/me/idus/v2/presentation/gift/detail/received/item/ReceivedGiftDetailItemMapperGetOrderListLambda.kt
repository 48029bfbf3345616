/*
 * Prefixes a line with a bullet and a space, so "Red" becomes "• Red".
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.received.item

internal object ReceivedGiftDetailItemMapperGetOrderListLambda : (String) -> String {
    override fun invoke(it: String): String = "• $it"
}
