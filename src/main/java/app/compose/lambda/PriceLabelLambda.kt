package app.compose.lambda

import androidx.compose.ui.Modifier
import graphics.Colors
import java.text.NumberFormat
import java.util.Locale
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.component.ProductDetailComposablesKt
import layout.Sizes
import layout.Spacers
import material.Texts
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import typography.Typography

/**
 * Despite their names, primaryColor is the numeric amount, secondaryColor the text appended after
 * it, and suffix the colour of that value text.
 */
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
      // The bitmask marks every parameter except the first as defaulted, so only the colour is
      // overridden.
      val titleStyle = TextStyle.copyWith(typography.caption, Colors.DEFAULT, 0L, null, null, 0L, 0L, null, null, 16777214)
      Texts.Text(this.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131070)
      Spacers.Spacer(Sizes.width(Modifier, 4f), composer)
      val amount = this.primaryColor
      var valueOf = this.secondaryColor
      // A zero amount shows only the trailing text, not "0".
      if (amount != 0L) {
        // Locale.US groups thousands with commas, e.g. 12000 becomes "12,000" regardless of device
        // locale.
        val formatted: String = NumberFormat.getInstance(Locale.US).format(amount)
        valueOf = formatted + valueOf
      }
      Texts.Text(valueOf, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
          TextStyle.copyWith(typography.caption, this.suffix, 0L, null, null, 0L, 0L, null, null, 16777214), composer, 0, 0, 131070)
      Spacers.Spacer(Sizes.width(Modifier, 2f), composer)
      ProductDetailComposablesKt.LottieIcon(R.raw.arrowup, 0.0f, composer, 6, 2)
    } else {
      composer.skipToGroupEnd()
    }
  }

}
