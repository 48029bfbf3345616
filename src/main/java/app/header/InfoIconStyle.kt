/*
 * Describes an info icon's look as a drawable, a size, a padding and a colour resource, limited to
 * Large and Small subclasses. Each subclass exposes one shared preset, though its public
 * constructor still allows other instances.
 */
package app.header

import kr.zalnobex.me.idus.R

/**
 * The subclasses add no fields or equality of their own, so instances compare by reference.
 */
sealed class InfoIconStyle(
    val iconRes: Int,
    val size: Float,
    val padding: Float,
    val colorRes: Int
) {
    class Large(iconRes: Int, size: Float, padding: Float, colorRes: Int) :
        InfoIconStyle(iconRes = iconRes, size = size, padding = padding, colorRes = colorRes) {
        companion object {
            val LARGE = Large(
                iconRes = R.drawable.sponsored_badge,
                size = 44f,
                padding = 12f,
                colorRes = R.color.gray_d9
            )
        }
    }

    class Small(iconRes: Int, size: Float, padding: Float, colorRes: Int) :
        InfoIconStyle(iconRes = iconRes, size = size, padding = padding, colorRes = colorRes) {
        companion object {
            val SMALL =
                Small(
                    iconRes = R.drawable.info_p5,
                    size = 20f,
                    padding = 20f,
                    colorRes = R.color.gray_999
                )
        }
    }
}
