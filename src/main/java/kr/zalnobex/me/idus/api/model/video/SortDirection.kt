/*
 * Declares two constants, NEXT with ordinal 0 and PREVIOUS with ordinal 1.
 */
package kr.zalnobex.me.idus.api.model.video

enum class SortDirection {
  NEXT, PREVIOUS
}
