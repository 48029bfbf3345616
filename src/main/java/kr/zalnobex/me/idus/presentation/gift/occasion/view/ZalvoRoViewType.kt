/*
 * Two item kinds, PRODUCT and SEE_MORE, visible only inside this module.
 */
package kr.zalnobex.me.idus.presentation.gift.occasion.view

internal enum class ZalvoRoViewType {
  PRODUCT,
  SEE_MORE
}
