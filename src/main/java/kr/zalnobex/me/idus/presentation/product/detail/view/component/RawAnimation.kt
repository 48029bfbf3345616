package kr.zalnobex.me.idus.presentation.product.detail.view.component

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Plays the Lottie animation stored as the raw resource [resId] once, in a square of [size].
 * The composition loads asynchronously, so nothing is drawn until it is ready.
 */
@Composable
fun RawAnimation(
    @RawRes resId: Int,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    LottieAnimation(
        composition = composition,
        modifier = modifier.size(size),
    )
}
