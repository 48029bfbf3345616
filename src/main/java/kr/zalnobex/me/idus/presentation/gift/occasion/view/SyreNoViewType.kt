/*
 * Names three row kinds, THEME, BANNER and LOAD_MORE, with ordinals 0 to 2.
 */
package kr.zalnobex.me.idus.presentation.gift.occasion.view

enum class SyreNoViewType {
  THEME,
  BANNER,
  LOAD_MORE
}
