/*
 * Pairs each badge style with a text color resource and a background drawable resource, so several
 * BadgeType entries can share one look by pointing at the same constant.
 */
package kr.jalveren.iduscommon.v2.api.enums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.R

/**
 * No adapter is generated for this enum, so Moshi's standard enum handling reads and writes it by
 * constant name.
 */
@JsonClass(generateAdapter = false)
enum class BadgeColor(
    @ColorRes val textColorRes: Int,
    @DrawableRes val backgroundRes: Int
) {
    COLOR_YELLOW(R.color.amber_700, R.drawable.rectangle_solid_fff4bb_corner_2dp),
    COLOR_POINT(R.color.point_color01, R.drawable.rectangle_solid_fff1ea_corner_2dp),
    COLOR_GREEN(R.color.green_600, R.drawable.rectangle_solid_e2fae6_corner_2dp),
    COLOR_PUPLE(R.color.color_8c5ad2, R.drawable.rectangle_solid_efe3fc_corner_2dp),
    COLOR_DARK_MINT(R.color.color_416982, R.drawable.rectangle_solid_dee8ed_corner_2dp),
    COLOR_BLUE(R.color.light_blue_a700, R.drawable.rectangle_solid_e9f5ff_corner_2dp),
    COLOR_GRAY(R.color.gray_scale02, R.drawable.rectangle_solid_f5f5f5_corner_2dp),
    REPURCHASE(R.color.gray_scale03, R.drawable.rectangle_solid_ffffff_stroke_d9d9d9_corner_2dp),
    NONE(R.color.color_b2b2b2, R.drawable.rectangle_solide_ffffff_stroke_e5e5e5_radius_2)
}
