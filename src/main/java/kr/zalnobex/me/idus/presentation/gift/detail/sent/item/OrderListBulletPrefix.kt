/*
 * Prefixes text with a bullet and space, so "Milk" becomes "• Milk".
 */
package kr.zalnobex.me.idus.presentation.gift.detail.sent.item

internal object OrderListBulletPrefix : (String) -> String by { "• $it" }
