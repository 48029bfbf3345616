package app.bulletlist

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kr.zalnobex.me.idus.R

/**
 * A one-pixel-thick divider whose color resource is resolved against the current context.
 */
@Composable
fun Divider() {
    HorizontalDivider(
        thickness = 1.dp,
        color = Color(ContextCompat.getColor(LocalContext.current, R.color.color_d9d9d9)),
    )
}

@Composable
fun DrawBackground(modifier: Modifier, backgroundColor: Color) {
    // The box draws only its background, so it has no intrinsic size; the modifier passed in must
    // give it one.
    Box(modifier.drawBehind { drawRect(backgroundColor) })
}

// Falls back to defaultColor when the string is not a color Android can parse.
fun String.toComposeColor(defaultColor: Color): Color {
    // parseColor throws on malformed or unsupported strings; catching Exception means callers
    // never see a parse failure.
    return try {
        Color(android.graphics.Color.parseColor(this))
    } catch (exception: Exception) {
        defaultColor
    }
}
