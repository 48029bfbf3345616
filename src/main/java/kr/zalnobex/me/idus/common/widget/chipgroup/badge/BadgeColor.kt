/*
 * Pairs a text color resource with a background drawable for each badge style. BadgeLayout uses
 * NONE as its fallback when a color string cannot be parsed, and NONE's drawable is also the one
 * it tints for custom backgrounds.
 */
package kr.zalnobex.me.idus.common.widget.chipgroup.badge

import kr.zalnobex.me.idus.R

import un.h_2

@h_2(generateAdapter = false)
enum class BadgeColor(
    val textColorRes: Int,
    val backgroundRes: Int
) {
    COLOR_YELLOW(
        textColorRes = R.color.amber_700,
        backgroundRes = R.drawable.rectangle_solid_fff4bb_corner_2dp
    ),
    CONTENT(
        textColorRes = R.color.gray_666,
        backgroundRes = R.drawable.rectangle_solid_f5f5f5_corner_2dp
    ),
    COLOR_POINT(
        textColorRes = R.color.point_color01,
        backgroundRes = R.drawable.rectangle_solid_fff1ea_corner_2dp
    ),
    REPURCHASE(
        textColorRes = R.color.gray_scale03,
        backgroundRes = R.drawable.rectangle_solid_ffffff_stroke_d9d9d9_corner_2dp
    ),
    NONE(
        textColorRes = R.color.color_b2b2b2,
        backgroundRes = R.drawable.rectangle_solide_ffffff_stroke_e5e5e5_radius_2
    )
}
