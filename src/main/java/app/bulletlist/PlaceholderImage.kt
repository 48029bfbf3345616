package app.bulletlist

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Fills the image slot with the drawable [resId]; used by the Coil loading and error
 * placeholders in place of the remote image.
 */
@Composable
fun placeholderImage(@DrawableRes resId: Int, contentDescription: String?) {
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
