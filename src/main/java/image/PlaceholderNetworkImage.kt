package image

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * Loads [data] (an image url or any model Coil takes) cropped into rounded corners of [shapeRadius]
 * dp, showing [placeholderDrawableResId] while it loads and [errorDrawableResId] when it fails.
 */
@Composable
fun NetworkImage(
    data: Any?,
    shapeRadius: Float,
    modifier: Modifier = Modifier,
    placeholderDrawableResId: Int,
    errorDrawableResId: Int,
    contentDescription: String? = null,
) {
    AsyncImage(
        model = data,
        contentDescription = contentDescription,
        modifier = modifier.clip(RoundedCornerShape(shapeRadius.dp)),
        placeholder = painterResource(placeholderDrawableResId),
        error = painterResource(errorDrawableResId),
        contentScale = ContentScale.Crop,
    )
}
