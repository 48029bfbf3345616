/*
 * Wraps Coil image loading in four composables that differ only in clip shape and in whether
 * placeholders appear. Three of them use SubcomposeAsyncImage and pass LoadingPlaceholder and
 * ErrorPlaceholder, built from drawable ids, as its loading and error slots. Both ids default to
 * the same drawable. showDefaultImage uses plain AsyncImage instead. Every clip is appended to the
 * caller's modifier, so the shape fits whatever size the caller set.
 */
package kr.zalnobex.me.idus.presentation.common.compose.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.bulletlist.ErrorPlaceholder
import app.bulletlist.LoadingPlaceholder
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import kr.zalnobex.me.idus.R

/**
 * Loads imageUrl clipped to a circle. While loading and after a failure the placeholder drawables
 * are shown in its place.
 */
@Composable
fun showCircleShapeImage(
    imageUrl: String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes loadingImage: Int = R.drawable.image_placeholder_compose,
    @DrawableRes errorImage: Int = R.drawable.image_placeholder_compose,
    contentDescription: String? = null
) {
    // CircleShape rounds each corner by half the shorter side. On a 100x50dp modifier that gives
    // 25dp corners and a stadium shape, not a circle. A round result needs square bounds.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier.clip(CircleShape),
        loading = LoadingPlaceholder(loadingImage),
        error = ErrorPlaceholder(errorImage),
        contentScale = contentScale
    )
}

/**
 * Loads imageUrl clipped to a rectangle with cornerRadius dp corners, with the same placeholders
 * as showCircleShapeImage.
 */
@Composable
fun showCornerShapeImage(
    imageUrl: String,
    cornerRadius: Float,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes loadingImage: Int = R.drawable.image_placeholder_compose,
    @DrawableRes errorImage: Int = R.drawable.image_placeholder_compose,
    contentDescription: String? = null
) {
    // cornerRadius is taken as dp and applied to all four corners. For example, 8f gives 8.dp
    // corners and 0f gives square corners.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier.clip(RoundedCornerShape(cornerRadius.dp)),
        loading = LoadingPlaceholder(loadingImage),
        error = ErrorPlaceholder(errorImage),
        contentScale = contentScale
    )
}

/**
 * Loads imageUrl without clipping or placeholders.
 */
@Composable
fun showDefaultImage(
    imageUrl: String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null
) {
    // Without loading or error slots, nothing is drawn here while the image loads or after it
    // fails.
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

/**
 * Loads imageUrl without clipping, showing loadingImage while it loads and errorImage after a
 * failure.
 */
@Composable
fun showDefaultLoadingImage(
    imageUrl: String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes loadingImage: Int = R.drawable.image_placeholder_compose,
    @DrawableRes errorImage: Int = R.drawable.image_placeholder_compose,
    contentDescription: String? = null
) {
    // Same slots as showCircleShapeImage, but the modifier passes through unclipped.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        loading = LoadingPlaceholder(loadingImage),
        error = ErrorPlaceholder(errorImage),
        contentScale = contentScale
    )
}
