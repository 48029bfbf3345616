/*
 * Badge kinds, each paired with a BadgeColor; COUPON and PRODUCT share COLOR_POINT.
 */
package kr.zalnobex.me.idus.common.widget.chipgroup.badge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BadgeType(val color: BadgeColor) {
  NEW(BadgeColor.COLOR_YELLOW),
  COUPON(BadgeColor.COLOR_POINT),
  PRODUCT(BadgeColor.COLOR_POINT),
  CONTENT(BadgeColor.CONTENT),
  REPURCHASE(BadgeColor.REPURCHASE),
  NONE(BadgeColor.NONE),
}
