/*
 * Supplies the title and text styles of the trial campaign apply screen, with kind choosing the
 * role. Kind 0 is a Compose body that draws the apply title string in gray_333 using the body
 * style. Kind 1 returns the secondary style and any other kind returns the tertiary style; each of
 * these reads its style inside its own replace group and ignores the second argument.
 */
package app.callbacks

import androidx.compose.ui.platform.LocalContext
import kotlinutils.Unit
import kr.zalnobex.me.idus.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import resources.ColorResource
import app.coupon2.Composer
import theme.AppColors

class SelroNorTextLambda : Function2<Any?, Any?, Any?> {
    val kind: Int
    val colors: AppColors

    constructor(colors: AppColors, kind: Int) : super() {
        this.kind = kind
        this.colors = colors
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                // Skips drawing when the low flag bits equal 2, which means the input is
                // unchanged.
                if (!composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    val text = composer.consume(LocalContext).getString(R.string.trial_campaign_apply_title)
                    val typography = colors.bodyStyle
                    // The resolved colour value is turned into a Compose Color through its ULong
                    // form.
                    val color = ColorResource.resolveColor(composer, R.color.gray_333)
                    val title: @Composable () -> Unit = { Text(text, color = Color(color.toULong()), style = typography) }
                    // A composable lambda is a (Composer, Int) function at runtime
                    @Suppress("UNCHECKED_CAST")
                    (title as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                // The group opened here is closed before returning, so the style read leaves the
                // slot table balanced.
                composer.startReplaceGroup(-786629269)
                val typography = colors.secondaryStyle
                composer.endReplaceGroup()
                return typography
            }
            else -> {
                val composer = p1 as Composer
                composer.startReplaceGroup(2035823234)
                val typography = colors.tertiaryStyle
                composer.endReplaceGroup()
                return typography
            }
        }
    }
}
