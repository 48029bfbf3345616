/*
 * Provides loading spinners built on one Lottie animation loaded from a raw resource.
 * ProgressIndicator draws the animation as a square sized in dp. The other two center that
 * indicator in a Box: one spans the full width with padding around it, and the other fills the
 * available space over a half-transparent white background.
 */
package app.bulletlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kr.zalnobex.me.idus.R

object LoadingIndicators {
    @Composable
    fun ProgressIndicator(
        modifier: Modifier = Modifier,
        size: Float = 48f,
    ) {
        // The remembered composition stays the same across recompositions and is null until
        // loading finishes; LottieAnimation receives it in either state.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.progress_indicator))
        // size is read as dp, so the default 48f gives a 48 by 48 dp animation.
        LottieAnimation(
            composition = composition,
            modifier = modifier.size(size.dp),
        )
    }

    @Composable
    fun PaddedCard(
        modifier: Modifier = Modifier,
        size: Float = 48f,
        contentPadding: PaddingValues = PaddingValues(16.dp),
    ) {
        // fillMaxWidth comes before padding, so the padding insets the centered spinner inside the
        // full width instead of narrowing the outer box.
        Modifier.fillMaxWidth(1.0f).padding(contentPadding).let { paddedModifier ->
            Box(
                modifier = paddedModifier,
                contentAlignment = Alignment.Center,
            ) {
                ProgressIndicator(size = 48f)
            }
        }
    }

    @Composable
    fun OutlinedBox(
        modifier: Modifier = Modifier,
        size: Float = 48f,
    ) {
        // fillMaxSize comes before background, so the translucent white layer spans the whole
        // filled area and not just the spinner.
        modifier.fillMaxSize().background(
            color = Color.White.copy(alpha = 0.5f),
            shape = RectangleShape,
        ).let { outlined ->
            Box(
                modifier = outlined,
                contentAlignment = Alignment.Center,
            ) {
                ProgressIndicator(size = size)
            }
        }
    }
}
