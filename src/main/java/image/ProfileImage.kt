package image

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

/** A profile picture: the image at [url] cropped into a circle of the modifier's size. */
@Composable
fun ProfileImage(url: String?, modifier: Modifier = Modifier) {
    NetworkImage(
        url = url,
        modifier = modifier.clip(CircleShape),
        contentScale = ContentScale.Crop,
    )
}
