/*
 * Builds a fixed-width product card: a clickable column with the image box on top and
 * caller-supplied content below. The image box layers the image, an optional overlay and, when
 * selected is true, a favorite button in the top-right corner. The caller owns the favorite state.
 * checked only picks which icon to draw, and both taps are forwarded through the callbacks.
 */
package app.bulletlist

import modifier.appClickable
import image.NetworkImage
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R

/**
 * width and cornerRadius are Floats read as dp. selected decides whether the favorite button
 * exists at all. The default imageModifier makes the image a full-width square.
 */
@Composable
fun productCard(
    imageUrl: String?,
    checked: Boolean,
    width: Float,
    onClickProduct: () -> Unit,
    onClickFavorite: () -> Unit,
    modifier: Modifier,
    selected: Boolean = true,
    cornerRadius: Float = 6f,
    imageModifier: Modifier = Modifier.fillMaxWidth().aspectRatio(1f),
    overlay: (@Composable BoxScope.() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier
            .width(width.dp)
            .appClickable(onClick = { onClickProduct() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
        ) {
            ProductImage(imageUrl, cornerRadius, imageModifier)
            // The overlay receives the Box's scope, so it can align itself. It is drawn above the
            // image but below the favorite button.
            overlay?.invoke(this)
            // 찜 버튼은 이미지 우측 상단에 표시
            if (selected) {
                // A 40dp centered touch area surrounds the 28dp icon, making the tap target larger
                // than the drawn heart.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.TopEnd)
                        .appClickable(onClick = { onClickFavorite() }),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(if (checked) R.drawable.icon_favorite_fill_shadow_p5_24dp else R.drawable.icon_favorite_border_shadow_p5_24dp),
                        contentDescription = null,
                        modifier = Modifier
                            .size(28.dp),
                        tint = Color.Unspecified,
                    )
                }
            }
        }
        // The content is placed below the image box and stays inside the card's clickable column.
        content()
    }
}

/** The product image, clipped to [cornerRadius] dp corners. */
@Composable
private fun ProductImage(imageUrl: String?, cornerRadius: Float, modifier: Modifier) {
    // The clip is applied after the caller's modifier, so the size from imageModifier is rounded
    // with cornerRadius. The default 6f gives 6dp corners.
    NetworkImage(url = imageUrl, modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)))
}
