/*
 * Color pairs for the outlined button: the primary color draws the border, the secondary one the
 * text and icon.
 */
package dalvino

import androidx.annotation.ColorRes
import kr.zalnobex.me.idus.R

sealed class IdsRectangleButtonOutlineType(
    @ColorRes val primaryColorRes: Int,
    @ColorRes val secondaryColorRes: Int
) {
    object Primary : IdsRectangleButtonOutlineType(
        primaryColorRes = R.color.orange_500,
        secondaryColorRes = R.color.orange_500
    )

    /**
     * Secondary pairs a lighter gray border with darker gray content.
     */
    object Secondary : IdsRectangleButtonOutlineType(
        primaryColorRes = R.color.gray_ac,
        secondaryColorRes = R.color.gray_333
    )
}
