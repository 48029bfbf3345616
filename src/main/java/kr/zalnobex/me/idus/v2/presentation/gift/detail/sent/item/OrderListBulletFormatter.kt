/*
 * Formats one list item as a line led by a bullet and a space.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.item

private object OrderListBulletFormatter : (String) -> String {
    override fun invoke(item: String): String = "• $item"
}
