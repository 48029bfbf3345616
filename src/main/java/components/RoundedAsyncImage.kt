package components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/**
 * Loads the image at [url] (Coil, as image.Image does) cropped into the [modifier]'s size with
 * corners rounded by [cornerRadius]; a null url shows nothing.
 */
@Composable
fun RoundedAsyncImage(url: String?, cornerRadius: Dp, modifier: Modifier = Modifier) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(cornerRadius)),
        contentScale = ContentScale.Crop,
    )
}
