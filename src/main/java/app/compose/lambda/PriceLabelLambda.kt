/*
 * Draws a price row in this order: the title in the caption style, a 4-wide gap, the amount text
 * in a caption style recolored from suffix, a 2-wide gap and an up-arrow Lottie icon. When
 * shouldExecute declines, the whole row is skipped.
 */
package app.compose.lambda

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.util.TextStyle
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.component.LottieIcon
import ui.compose.actions.ComposeSizeModifiers as Sizes
import material.Texts
import app.coupon2.Composer
import theme.AppColors as Typography

class PriceLabelLambda(
  @JvmField val title: String,
  @JvmField val style: Typography,
  @JvmField val primaryColor: Long,
  @JvmField val secondaryColor: String,
  @JvmField val suffix: Long
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
      val typography = this.style
      val titleStyle = TextStyle.copyDefault(typography.caption, Color.Unspecified, 0L, null, null, 0L, 0L, null, null, 16777214)
      Texts.text(this.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070)
      spacer(Sizes.width(Modifier, 4f), composer)
      val amount = this.primaryColor
      var valueOf = this.secondaryColor
      // A zero amount shows secondaryColor alone. Otherwise the amount is grouped with US
      // separators and placed in front, so 12000 gives "12,000" followed by secondaryColor.
      if (amount != 0L) {
        val formatted: String = NumberFormat.getInstance(Locale.US).format(amount)
        valueOf = formatted + valueOf
      }
      // suffix is read as the packed bits of a Color, so it must already hold a valid color value.
      Texts.text(valueOf, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
          TextStyle.copyDefault(typography.caption, Color(this.suffix.toULong()), 0L, null, null, 0L, 0L, null, null, 16777214), composer, 0, 0, 131070)
      spacer(Sizes.width(Modifier, 2f), composer)
      // The icon and both spacers are called as plain functions on this composer, with changed set
      // to 0.
      val icon: @Composable () -> Unit = { LottieIcon(R.raw.arrowup) }
      @Suppress("UNCHECKED_CAST")
      (icon as (Composer, Int) -> Unit)(composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }

  /** Spacer([modifier]) run with the given composer, as the compiled call does. */
  private fun spacer(modifier: Modifier, composer: Composer) {
    val gap: @Composable () -> Unit = { Spacer(modifier) }
    @Suppress("UNCHECKED_CAST")
    (gap as (Composer, Int) -> Unit)(composer, 0)
  }
}
