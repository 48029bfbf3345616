package app.compose.lambda

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.ui.Modifier
import kr.zalnobex.me.idus.R
import layout.Sizes
import material.Texts
import resources.ColorResources
import androidx.compose.runtime.Composer
import typography.Typography

/**
 * Content of an animated switch: the target state is an index into rotationAnimation.
 */
class AnimatedTextLambda(
  @JvmField val rotationAnimation: List<*>,
  @JvmField val valueInDegrees: Typography
) : Function4<AnimatedContentScope, Int, Composer, Int, Unit> {
  override fun invoke(scope: AnimatedContentScope, animationList: Int, composer: Composer, changed: Int) {
    val modifier = Sizes.fillMaxWidth(Modifier)
    // The index must lie within the list, and each entry must be a String, or the call throws.
    Texts.Text(this.rotationAnimation[animationList] as String, modifier, ColorResources.colorResource(composer, R.color.gray_333), 0L, null, 0L, null,
        null, 0L, 2, false, 1, 0, this.valueInDegrees.subtitle, composer, 48, 24960, 110584)
  }
}
