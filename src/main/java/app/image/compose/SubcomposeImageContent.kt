package app.image.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.ConstraintsSizeResolver

/** Hands the incoming constraints to [sizeResolver] and shows [content] in an [ImageScope]. */
internal fun subcomposeImageContent(
  sizeResolver: ConstraintsSizeResolver,
  content: @Composable ImageScope.() -> Unit,
  painter: AsyncImagePainter,
  contentDescription: String?,
  alignment: Alignment,
  contentScale: ContentScale,
): @Composable BoxWithConstraintsScope.() -> Unit = {
  sizeResolver.setConstraints(constraints)
  val imageScope = RealSubcomposeAsyncImageScope(this, painter, contentDescription, alignment, contentScale)
  imageScope.content()
}
