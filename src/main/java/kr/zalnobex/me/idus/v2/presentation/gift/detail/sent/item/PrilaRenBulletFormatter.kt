/*
 * Turns a string into a bulleted line by prepending a bullet and space.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.item

private object PrilaRenBulletFormatter : (String) -> String {
    override fun invoke(item: String): String = "• $item"
}
