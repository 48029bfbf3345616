/*
 * Draws a tappable column with a forward-arrow icon above a text label, both gray and centered
 * horizontally and vertically.
 */
@file:JvmName("MoreButtonKt")

package app.bulletlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.ButtonThemeKey
import kr.zalnobex.me.idus.R

/**
 * The label defaults to the More string resource, and passing text replaces it; the label style
 * comes from the ButtonThemeKey composition local.
 */
@Composable
fun MoreButton(onClick: () -> Unit, modifier: Modifier, text: String = stringResource(R.string.id_042_More)) {
    val theme = ButtonThemeKey.current
    Column(
        modifier = modifier.clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_arrow_forward_p_5),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.gray_333),
        )
        // Six dp separate the 24 dp icon from the label.
        Spacer(Modifier.height(6.dp))
        Text(
            text = text,
            color = colorResource(R.color.gray_333),
            style = theme.labelStyle,
        )
    }
}
