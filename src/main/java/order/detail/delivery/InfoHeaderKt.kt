/*
 * Draws a full-width panel with a fixed title above a caller-supplied label on a gray background.
 * The outer Column applies the caller's modifier and the background. The inner Column adds padding
 * and 16dp spacing between the two texts. Text styles come from the app colors composition local.
 */
@file:JvmName("InfoHeaderKt")

package order.detail.delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import kr.zalnobex.me.idus.R
import theme.ButtonThemeKey

@Composable
fun InfoHeader(label: String, modifier: Modifier) {
    // The styles are read from the current composition local value, so they follow whichever
    // provider encloses this call.
    val appColors = ButtonThemeKey.localAppColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.gray_f5), RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The padding sits inside the background modifier, so the gray fills the padded area edge
        // to edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                16.dp
            ),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "자주 묻는 질문",
                style = appColors.titleStyle,
                color = colorResource(R.color.gray_333)
            )
            // The caller's label is shown below the title in a lighter gray.
            Text(
                text = label,
                style = appColors.labelStyle,
                color = colorResource(R.color.gray_999)
            )
        }
    }
}
