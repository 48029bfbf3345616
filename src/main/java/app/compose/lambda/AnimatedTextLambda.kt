/*
 * Renders one entry of rotationAnimation as animated content: invoke gets the index to show, takes
 * that entry as a String and draws it as a single gray line in the subtitle style of
 * valueInDegrees.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import kr.zalnobex.me.idus.R
import app.coupon2.Composer
import theme.AppColors as Typography

class AnimatedTextLambda(
  @JvmField val rotationAnimation: List<*>,
  @JvmField val valueInDegrees: Typography
) : Function4<AnimatedContentScope, Int, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, animationList: Int, composer: Composer, changed: Int) {
    val modifier = Modifier.fillMaxWidth()
    // The index must fall within rotationAnimation and the entry must be a String, or the lookup
    // or cast throws. Wrapping is off, so longer text is cut with an ellipsis.
    val text: @Composable () -> Unit = { Text(this.rotationAnimation[animationList] as String, modifier, colorResource(R.color.gray_333),
        overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1, style = this.valueInDegrees.subtitle) }
    @Suppress("UNCHECKED_CAST")
    (text as (Composer, Int) -> Unit)(composer, 0)
  }
}
