package kr.zalnobex.me.idus.presentation.product.detail.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.component.LottieIcon
import theme.AppColors

/**
 * The loyalty welcome pill of [WelcomeMessage]: the welcome animation, then [greeting], the
 * member's [name] and the welcome suffix, on a rounded, shadowed pill (the same pill as the
 * image welcome banner in app.review.compose.ComposeLambda case 0). [colors] are the app's text
 * styles.
 */
@Composable
fun WelcomeModal(
    greeting: String,
    name: String,
    colors: AppColors,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(100.dp),
                ambientColor = Color.Black.copy(alpha = 0.2f),
                spotColor = Color.Black.copy(alpha = 0.2f),
            )
            .background(
                color = colorResource(R.color.gray_scale01),
                shape = RoundedCornerShape(100.dp),
            )
            .padding(horizontal = 12.dp, vertical = 7.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LottieIcon(R.raw.welcome, 28f)
            // An empty greeting (loyalty types without one) leaves just the name and suffix.
            if (greeting.isNotEmpty()) {
                Text(text = greeting, color = Color.White, style = colors.mediumSecondary)
            }
            Text(text = name, color = Color.White, style = colors.labelStyle)
            Text(
                text = stringResource(R.string.welcome_message_suffix),
                color = Color.White,
                style = colors.mediumSecondary,
            )
        }
    }
}
